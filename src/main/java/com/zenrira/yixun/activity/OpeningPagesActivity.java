/*
 * Category picker screen with five text tabs. Each tab's click passes a number from 1 to 5 to
 * openTab, which asks the current MainActivity to switch tabs. Only choices 1 and 2 lead to a
 * switchTab call; 3, 4 and 5 reach the default branch and do nothing. On creation, the TV tab is
 * shown in bold black when the category stored in StatisticsManager equals the label checked
 * there.
 */
package com.zenrira.yixun.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenrira.yixun.MainActivity;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.manager.StatisticsManager;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.yxrj.xintongshijie.R;

public class OpeningPagesActivity extends AppCompatActivity {

    private TextView recommendTab;
    private TextView shortTab;
    private TextView movieTab;
    private TextView tvTab;
    private TextView novelTab;

    private void onRecommendClick(View view) {
        openTab(1);
    }

    private void onShortClick(View view) {
        openTab(2);
    }
    private void onMovieClick(View view) {
        openTab(3);
    }
    private void onTvClick(View view) {
        openTab(4);
    }
    private void onNovelClick(View view) {
        openTab(5);
    }

    private void openTab(int type) {

        // The activity returned by CommonUtils.getActivity() must be a MainActivity, or this cast
        // throws; this screen stays open after the switch.
        MainActivity mainActivity = (MainActivity) CommonUtils.getActivity();
        switch (type) {
            case 1:{

                mainActivity.switchTab(18);
                break;
            }
            case 2: {
                mainActivity.switchTab(9);
                break;
            }
            default: {

                break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening_pages);
        new StatusBarHelper(this).apply();
        recommendTab = findViewById(R.id.tv_esp_recommend);
        shortTab = findViewById(R.id.tv_esp_short);
        movieTab = findViewById(R.id.tv_esp_movie);
        tvTab = findViewById(R.id.tv_esp_tv);
        novelTab = findViewById(R.id.tv_esp_novel);

        findViewById(R.id.tv_esp_recommend).setOnClickListener(v -> {
            onRecommendClick(v);
        });

        findViewById(R.id.tv_esp_short).setOnClickListener(v -> {
            onShortClick(v);
        });

        findViewById(R.id.tv_esp_movie).setOnClickListener(v -> {
            onMovieClick(v);
        });

        findViewById(R.id.tv_esp_tv).setOnClickListener(v -> {
            onTvClick(v);
        });

        findViewById(R.id.tv_esp_novel).setOnClickListener(v -> {
            onNovelClick(v);
        });

        Log.d("选择", String.valueOf(StatisticsManager.getInstance().getCategory()));

        // Only the TV tab has this highlight check; the other tab fields are kept but not restyled
        // here.
        if("电视剧".equals(StatisticsManager.getInstance().getCategory())){
            tvTab.setTextColor(getResources().getColor(R.color.black));
            tvTab.setTypeface(null, Typeface.BOLD);
        }
    }
}
