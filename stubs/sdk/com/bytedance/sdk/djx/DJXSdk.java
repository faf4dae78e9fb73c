// Stand-in for the short-drama SDK's entry point (com.bytedance.sdk.djx.DJXSdk): start reads the stand-in
// catalogue; service() lists it; factory() makes the player widgets (DramaPlayerFragment).
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.List;

public class DJXSdk {
    private static volatile boolean started;

    private static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory() {
        @Override
        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            return DramaPlayerFragment.create(DramaCatalogue.INSTANCE.all(), params.detailConfig, params);
        }

        @Override
        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            List<DJXDrama> dramas = new ArrayList<>();
            DJXDrama drama = DramaCatalogue.INSTANCE.find(params.id, params.index);
            if (drama != null) dramas.add(drama);
            return DramaPlayerFragment.create(dramas, params.config, null);
        }
    };

    public interface StartListener {
        void onStartComplete(boolean success, String msg, DJXError error);
    }

    /** configName names the vendor's config file; the stand-in reads its own catalogue, so there is nothing to set up. */
    public static void init(Context context, String configName, DJXSdkConfig config) {
    }

    /** Test-only: while set, every start fails with this message, as when the SDK cannot start. */
    public static volatile String startError;

    /** May be called any number of times, with or without init; the result is posted to the main thread. */
    public static void start(StartListener listener) {
        post(() -> {
            DJXError error = startError != null ? new DJXError(-1, startError) : DramaCatalogue.INSTANCE.load();
            started = error == null;
            listener.onStartComplete(started, started ? "ok" : error.msg, error);
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return DramaCatalogue.INSTANCE;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
