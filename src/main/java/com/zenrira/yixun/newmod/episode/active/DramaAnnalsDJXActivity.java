/*
 * Lists the dramas from the SDK's watch history. onCreate attaches a VideoHistoryAdapter backed by
 * the dramas list. onResume then asks DJXSdk for the history; on success the callback refills that
 * same list and notifies the adapter. On error it only shows the empty notice.
 */
package com.zenrira.yixun.newmod.episode.active;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.newmod.episode.adapte.VideoHistoryAdapter;
import com.yxrj.xintongshijie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch history ("历史记录"): the dramas the SDK recorded as played, newest first. Reloaded each
 * time the screen comes back, so a drama just watched shows its new episode.
 */
public class DramaAnnalsDJXActivity extends AppCompatActivity {
    /**
     * Shared by reference with the adapter, so the list must be changed in place and never
     * replaced.
     */
    private final List<DJXDrama> dramas = new ArrayList<>();
    private RecyclerView historyView;
    private TextView noRecordView;

    private void loadHistory() {
        // Calls the SDK with the fixed arguments 1 and 50, whatever the history's size.
        DJXSdk.service().getDramaHistory(1, 50, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> history, @Nullable DJXOthers others) {
                // Clears before adding so that repeated resumes do not duplicate entries.
                dramas.clear();
                dramas.addAll(history);
                noRecordView.setVisibility(dramas.isEmpty() ? View.VISIBLE : View.GONE);
                // The adapter was set in onCreate, so it exists by the time this callback runs,
                // and it must be notified after the list changes.
                historyView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(@NonNull DJXError error) {
                // Shows the empty notice but leaves the previous entries in the list and on
                // screen.
                noRecordView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_annals);
        CommonUtils.setupBackButton(this);
        noRecordView = findViewById(R.id.no_record);
        historyView = findViewById(R.id.history_list);
        // Must run before onResume's first load, since the callback reads the adapter from this
        // view.
        historyView.setAdapter(new VideoHistoryAdapter(dramas, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the history is reloaded each time.
        loadHistory();
    }
}
