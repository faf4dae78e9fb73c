/*
 * Shows a pull-to-refresh container over a RecyclerView. A refresh gesture only starts a
 * two-second timer that then hides the spinner; no data is loaded or bound to the list.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yxrj.xintongshijie.R;

public class StudyActivity extends AppCompatActivity {
    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    // 延迟后结束下拉刷新
    private void finishRefresh() {
        // onRefresh runs on the UI thread, so this Handler binds to the main looper and
        // setRefreshing(false) also runs there, two seconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 停止下拉刷新动画
                refreshLayout.setRefreshing(false);
            }
        }, 2000); // 延迟 2 秒
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        // 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新时执行的操作
                finishRefresh();
            }
        });
    }

}
