/*
 * Shows four task entries and sends each tap either to a tab of the host MainActivity (tabs 7 and
 * 9) or to a separate Activity for ads or the turntable. The view is built once in onCreateView.
 * onResume then rechecks the app config each time the page is shown and shows or hides the third
 * entry.
 */
package com.zenrira.yixun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zenrira.yixun.MainActivity;
import com.zenrira.yixun.activity.BigTurntableActivity;
import com.zenrira.yixun.activity.WatchAdActivity;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.manager.AppConfigManager;
import com.yxrj.xintongshijie.R;

public class WelfareFragment extends Fragment {

    // 当前页面视图
    private View rootView;

    // =========================
    // 任务点击事件方法
    // =========================

    /**
     * 点击任务1：让 MainActivity 切换到编号 7 的页面
     */
    private void openSignin(View v) {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        MainActivity activity = (MainActivity) getActivity();
        activity.switchTab(7);
    }

    /**
     * 点击任务2：跳转到看广告视频页面 WatchAdActivity
     */
    private void openWatchAd(View v) {
        // Opens the ad-watching Activity through CommonUtils.navigate, as the turntable entry
        // does.
        CommonUtils.navigate(getActivity(), WatchAdActivity.class, false);
    }

    /**
     * 点击任务3：跳转到大转盘页面 BigTurntableActivity
     */
    private void openBigTurntable(View v) {
        CommonUtils.navigate(getActivity(), BigTurntableActivity.class, false);
    }

    /**
     * 点击任务4：让 MainActivity 切换到编号 9 的页面
     */
    private void openDrama(View v) {
        // Same host cast as openSignin, switching to tab 9.
        MainActivity activity = (MainActivity) getActivity();
        activity.switchTab(9);
    }

    // =========================
    // Fragment 生命周期回调
    // =========================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载布局 fragment_welfare.xml
        rootView = inflater.inflate(R.layout.fragment_welfare, container, false);

        // 获取四个任务的点击区域控件
        LinearLayout task1 = rootView.findViewById(R.id.task1);
        LinearLayout task2 = rootView.findViewById(R.id.task2);
        LinearLayout task3 = rootView.findViewById(R.id.task3);
        LinearLayout task4 = rootView.findViewById(R.id.task4);

        // 设置点击事件监听（使用 Lambda 表达式）
        task1.setOnClickListener(v -> openSignin(v));
        task2.setOnClickListener(v -> openWatchAd(v));
        task3.setOnClickListener(v -> openBigTurntable(v));
        task4.setOnClickListener(v -> openDrama(v));

        return rootView;
    }

    /**
     * 页面可见时刷新“大转盘”入口是否显示
     */
    @Override
    public void onResume() {
        super.onResume();

        // The check skips this when no view exists yet. Task3 shows only when switchGame is 1; any
        // other value sets it GONE, so it also takes up no space.
        if (rootView != null) {
            // 根据 AppConfigManager 中的配置决定是否显示任务3（大转盘）
            rootView.findViewById(R.id.task3).setVisibility(
                    AppConfigManager.getInstance().getConfig().getSwitchGame() == 1 ? View.VISIBLE : View.GONE
            );
        }
    }
}
