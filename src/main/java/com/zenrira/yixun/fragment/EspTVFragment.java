/*
 * Placeholder page for the TV category, built on the same opening-pages layout as the movie page.
 * It shows a "coming later" message and marks the TV tab as selected with bold black text. Each
 * tab click is routed through onTabSelected, which maps positions 1 to 5 to MainActivity.switchTab
 * codes, with no statistics events. Search and history open their activities in a new task.
 */
package com.zenrira.yixun.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenrira.yixun.MainActivity;
import com.zenrira.yixun.newmod.episode.active.DramaAnnalsDJXActivity;
import com.zenrira.yixun.newmod.episode.active.SearchEpisodeActivity;
import com.vip.search.SearchLayout;
import com.yxrj.xintongshijie.R;

public class EspTVFragment extends Fragment {
    private View rootView;
    private TextView recommendTab;
    private TextView shortTab;
    private TextView movieTab;
    private TextView tvTab;
    private TextView novelTab;
    private TextView contentText;

    public EspTVFragment() {
    }

    /**
     * Starts the given activity in a new task; used by the search and history buttons.
     */
    private void openActivity(Class<?> activity) {
        Intent intent = new Intent(getContext(), activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //在新任务栈中启动
        startActivity(intent);   //开启活动
    }

    private void onRecommendClick(View btnRecommend) {
        onTabSelected(1);
    }

    private void onShortClick(View btnShort) {
        onTabSelected(2);
    }

    private void onMovieClick(View btnMovie) {
        onTabSelected(3);
    }

    private void onTvClick(View btnTv) {
        onTabSelected(4);
    }

    private void onNovelClick(View btnNovel) {
        onTabSelected(5);
    }

    private void onSearchClick(View search) {
        openActivity(SearchEpisodeActivity.class);
    }

    private void onAnnalsClick(View btnAnnals) {
        openActivity(DramaAnnalsDJXActivity.class);
    }

    /**
     * Positions outside 1 to 5 do nothing, and the cast requires the host activity to be a
     * MainActivity.
     */
    private void onTabSelected(int position) {
        MainActivity activity = (MainActivity) getActivity();
        // 根据 position 切换分类
        switch(position){
            case 1:
                activity.switchTab(18);
                break;
            case 2:
                activity.switchTab(9);
                break;
            case 3:
                activity.switchTab(19);
                break;
            case 4:
                activity.switchTab(20);
                break;
            case 5:
                activity.switchTab(10);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated again on each onCreateView, so the tab fields always point at the
        // newest view.
        rootView = inflater.inflate(R.layout.activity_opening_pages, container, false);

        recommendTab = rootView.findViewById(R.id.tv_esp_recommend);
        shortTab = rootView.findViewById(R.id.tv_esp_short);
        movieTab = rootView.findViewById(R.id.tv_esp_movie);
        tvTab = rootView.findViewById(R.id.tv_esp_tv);
        novelTab = rootView.findViewById(R.id.tv_esp_novel);
        contentText = rootView.findViewById(R.id.content);
        // With no format arguments, String.format returns the text unchanged.
        contentText.setText(String.format("【电视剧】后续开放中"));

        // 此 Fragment“电视剧”置为加粗（即选中态）
        tvTab.setTextColor(getResources().getColor(R.color.black));
        tvTab.setTypeface(null, Typeface.BOLD);

        // 绑定点击事件
        rootView.findViewById(R.id.tv_esp_recommend).setOnClickListener(v -> onRecommendClick(v));
        rootView.findViewById(R.id.tv_esp_short).setOnClickListener(v -> onShortClick(v));
        rootView.findViewById(R.id.tv_esp_movie).setOnClickListener(v -> onMovieClick(v));
        rootView.findViewById(R.id.tv_esp_tv).setOnClickListener(v -> onTvClick(v));
        rootView.findViewById(R.id.tv_esp_novel).setOnClickListener(v -> onNovelClick(v));
        // 禁止编辑,搜索点击
        SearchLayout searchLayout = rootView.findViewById(R.id.btn_search_esp);
        EditText searchEdit = searchLayout.getSearchEdit();
        // Making the field non-focusable means a tap opens the search activity instead of starting
        // text input.
        searchEdit.setFocusable(false);
        searchEdit.setOnClickListener(this::onSearchClick);

        // 历史记录
        View btnAnnals = rootView.findViewById(R.id.btn_esp_sear);
        // The history button opens the drama history activity in a new task, through openActivity.
        btnAnnals.setOnClickListener(this::onAnnalsClick);

        return rootView;
    }
}
