/*
 * Shows the current user's statistics as one block of text. onCreateView inflates the layout and
 * keeps the text view. onResume fills it from UserInfoManager's current user and
 * MyTeamActivity.teamSummary, so the values are refreshed each time the tab becomes visible.
 */
package com.zenrira.yixun.fragment;

import android.text.TextUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.newmod.ks.activity.MyTeamActivity;
import com.yxrj.xintongshijie.R;

/**
 * Statistics tab (MyFragment fun7): the current user's points, sign-in streak and team counts,
 * read again every time the tab is shown.
 */
public class StatisticsFragment extends Fragment {
    /**
     * Set in onCreateView and used in onResume, which always runs after the view exists.
     */
    private TextView statisticsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_statistics, container, false);
        statisticsText = rootView.findViewById(R.id.statistics_text);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read fresh on every resume, so points changed elsewhere show when the user returns to
        // this tab.
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        // teamSummary holds "直推(n)" and "间推(n)" once MainActivity has loaded the team level.
        statisticsText.setText("UID：" + user.getUserId()
                + "\n当前积分：" + user.getGold()
                + "\n连续签到：" + user.getSignIn() + "天"
                + "\n我的团队：" + TextUtils.join("  ", MyTeamActivity.teamSummary));
    }
}
