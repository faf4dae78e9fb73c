// Stand-in for the short-drama SDK's feed parameters (com.bytedance.sdk.djx.params.DJXWidgetDrawParams).
package com.bytedance.sdk.djx.params;

import android.view.View;

import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDrawParams {
    public boolean hideClose;
    public View.OnClickListener closeListener;
    public boolean hideChannelName;
    public DJXDramaDetailConfig detailConfig;
    public IDJXDramaDetailDelegate enterDelegate;

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    /** The stand-in feed has no ads, so there is no ad position to keep. */
    public DJXWidgetDrawParams adOffset(int adOffset) {
        return this;
    }

    /** The stand-in feed holds dramas only, one channel, so content and channel types are not kept. */
    public DJXWidgetDrawParams drawContentType(int drawContentType) {
        return this;
    }

    public DJXWidgetDrawParams drawChannelType(int drawChannelType) {
        return this;
    }

    public DJXWidgetDrawParams hideClose(boolean hideClose, View.OnClickListener closeListener) {
        this.hideClose = hideClose;
        this.closeListener = closeListener;
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean hideChannelName) {
        this.hideChannelName = hideChannelName;
        return this;
    }

    /** Free episodes and unlock listener for the feed's episodes. */
    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig detailConfig) {
        this.detailConfig = detailConfig;
        return this;
    }

    /** The stand-in feed sends no feed events, so the listener is not kept. */
    public DJXWidgetDrawParams listener(IDJXDrawListener listener) {
        return this;
    }

    /** The stand-in feed shows no ads, so the listener is not kept. */
    public DJXWidgetDrawParams adListener(IDJXAdListener adListener) {
        return this;
    }

    /** Called when the user taps "进入短剧" on the feed. */
    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaDetailDelegate enterDelegate) {
        this.enterDelegate = enterDelegate;
        return this;
    }
}
