/*
 * Runs a drama search screen: a submitted query goes to the DJX SDK search service, and the
 * results fill a list that a VideoSearchAdapter shows in the RecyclerView. The dramas list is
 * created once in onCreate and handed to the adapter, so later searches refill it instead of
 * replacing it. Whether that list is empty tells updateDramas if an adapter still has to be built.
 * A loading dialog is shown on keyboard submit and dismissed from both search callbacks.
 */
package com.zenrira.yixun.newmod.episode.active;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.newmod.episode.adapte.VideoSearchAdapter;
import com.zenrira.yixun.newmod.shortplay.view.DrawVideoFullScreenActivity;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.unity3d.scar.adapter.common.Utils;
import com.vip.search.SearchLayout;
import com.yxrj.xintongshijie.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class SearchEpisodeActivity extends AppCompatActivity {
    /**
     * Log lines are tagged with the simple name of DrawVideoFullScreenActivity, not this class.
     */
    private static final String logTag = DrawVideoFullScreenActivity.class.getSimpleName();
    public LoadingDialog loadingDialog;
    private VideoSearchAdapter searchAdapter;
    private RecyclerView recyclerView;
    private List<DJXDrama> dramas;
    private final ArrayList<String> hotSearchWords = new ArrayList<>(Arrays.asList("大夏圣主", "天尊短弟弟你别跑", "废材老公是大佬", "神医归来", "超级洗脚妹", "小弟膜拜膜拜你")); //热搜


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episode_search);
        new StatusBarHelper(this).apply();
        SearchLayout searchLayout =findViewById(R.id.search_layout);
        // Focus goes to the search box as soon as the screen opens.
        searchLayout.getSearchEdit().requestFocus();
        recyclerView = findViewById(R.id.video_search_view);
        // Built once here and reused for every search; searchDramas dismisses it whether the
        // request succeeds or fails.
        loadingDialog=LoadingDialog.create(recyclerView.getContext());
        // Starts empty so the first non-empty result set takes the adapter-building branch of
        // updateDramas.
        dramas = new ArrayList<>();

        // The first callback only logs its input. The second, only when the SDK reports a
        // successful start, shows the loading dialog and searches; the search dismisses it.
        searchLayout.setOnTextSearchListener(input -> {//input是搜索框改变后的内容
            Log.i(logTag, "*** 搜索内容改变>>>>>" + input);
            return null;
        }, input -> {//提交搜索的内容
            if (DJXSdk.isStartSuccess()) {
                loadingDialog.show();
                searchDramas(input);
            }
            return null;
        });


        LinearLayout backButton = findViewById(R.id.drama_type_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();  // 关闭当前 Activity
            }
        });


        TextView searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike keyboard submit, this path sends the current box text without showing the
                // loading dialog, and does nothing if the SDK has not started.
                if (DJXSdk.isStartSuccess()) searchDramas(searchLayout.getSearchEdit().getText().toString());
            }
        });
    }


    private void searchDramas(String searchWords) {
        // Asks for the first page of up to 20 results. On success the list is updated before the
        // dialog's dismissal is queued with 500 passed to Utils.runOnUiThread; on error the same
        // call gets 0.
        DJXSdk.service().searchDrama(searchWords, true, 1, 20,
                new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                    @Override
                    public void onSuccess(List<? extends DJXDrama> dramaList, @Nullable DJXOthers others) {
                        updateDramas(dramaList);
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                            }
                        }, 500);
                    }

                    @Override
                    public void onError(@NonNull DJXError error) {
                        Log.i(logTag, "***** 搜索执行" + error);
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                            }
                        }, 0);
                    }
                });
    }

    private void refreshAdapter() {
        // requireNonNull throws if no adapter is set; updateDramas calls this only when dramas is
        // non-empty, which happens only after its else branch has installed one.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * An empty list means no adapter shows results yet, so one is built around the same list.
     * Otherwise contents are replaced in place and the adapter is told at once.
     */
    private void updateDramas(List<? extends DJXDrama> dramaList) {
        // Example: if the first search returns nothing, dramas stays empty and the next search
        // builds an adapter again. A later empty result clears dramas in place, so the search
        // after it also builds a fresh adapter and layout manager.
        if (!dramas.isEmpty()) {
            dramas.clear();
            dramas.addAll(dramaList);
            refreshAdapter();
        } else {
            dramas.addAll(dramaList);
            // The adapter keeps this very list, so later clear and addAll calls change what it
            // shows; it gets the application context and the value 1.
            searchAdapter = new VideoSearchAdapter(dramas, getApplicationContext(), 1);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(searchAdapter);
        }
    }
}
