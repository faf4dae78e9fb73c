/*
 * Shows the user's team in two tabs, direct members (type 1) and indirect members (type 2).
 * onCreate sets up the views and the adapter before selectTab(1) runs, because selectTab gives
 * AdRewardManager.loadTeamLevel the adapter and the two counter views to fill. Each tab tap
 * recolours the tabs and reloads that type.
 */
package com.zenrira.yixun.newmod.ks.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.newmod.ks.adapter.MyTeamContentAdapter;
import com.yxrj.xintongshijie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的团队": two tabs, direct (type 1) and indirect (type 2) members, each with its total, the
 * number added today and the member list from /api/Identitylevel/teamlevel.
 */
public class MyTeamActivity extends AppCompatActivity {
    /**
     * "直推(n)" and "间推(n)", filled by AdRewardManager.loadTeamLevel at app start. It must exist
     * before that call, because loadTeamLevel adds to it.
     */
    public static List<String> teamSummary = new ArrayList<>();
    /**
     * Tab labels; their text comes from teamSummary when both entries are present.
     */
    private TextView directTab;
    private TextView indirectTab;
    /**
     * Total member count of the selected type, filled by loadTeamLevel.
     */
    private TextView totalView;
    /**
     * Members added today for the selected type, filled by loadTeamLevel.
     */
    private TextView todayView;
    private MyTeamContentAdapter adapter;

    /**
     * type 1 turns the direct tab red and the indirect tab black, and type 2 does the reverse. Any
     * other value leaves both black but is still sent to loadTeamLevel.
     */
    private void selectTab(int type) {
        directTab.setTextColor(type == 1 ? Color.RED : Color.BLACK);
        indirectTab.setTextColor(type == 2 ? Color.RED : Color.BLACK);
        // Any page other than 1 makes loadTeamLevel read the member list and the two counters.
        AdRewardManager.loadTeamLevel(type, adapter, totalView, todayView, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        CommonUtils.setupBackButton(this);
        directTab = findViewById(R.id.team_direct);
        indirectTab = findViewById(R.id.team_indirect);
        totalView = findViewById(R.id.team_total);
        todayView = findViewById(R.id.team_today);
        // Uses the summary only when both entries have arrived. With 0 or 1 entries the labels
        // keep their layout text.
        if (teamSummary.size() == 2) {
            directTab.setText(teamSummary.get(0));
            indirectTab.setText(teamSummary.get(1));
        }
        adapter = new MyTeamContentAdapter(this);
        RecyclerView teamList = findViewById(R.id.team_list);
        teamList.setAdapter(adapter);
        directTab.setOnClickListener(v -> selectTab(1));
        indirectTab.setOnClickListener(v -> selectTab(2));
        // Runs last, after the adapter and counter views exist, so the first load has somewhere to
        // write.
        selectTab(1);
    }
}
