/*
 * Shows the list of announcements. onCreate sets up back navigation, the status bar, a tracking
 * call, the title and help icon, then calls loadNotices. That method GETs the notice list,
 * converts the data array into Announcement objects and appends them to notices; only then, on the
 * UI thread, setupList builds the adapter and margin decoration.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.Item.Announcement;
import com.zenrira.yixun.adapter.AnnListAdapter;
import com.zenrira.yixun.adapter.MarginItemDecoration;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.manager.StatisticsManager;
import com.zenrira.yixun.utils.LogUtils;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AnnActivity extends AppCompatActivity {

    private final String logTag = "TAG";
    private TextView titleBar;
    private ImageView helpIcon;
    private int pageSize = 20;
    private int pageNumber = 1;
    /**
     * Filled by the network callback before setupList hands it to the adapter, so the adapter sees
     * the loaded entries from the start.
     */
    private List<Announcement> notices = new ArrayList<>();
    private RecyclerView helpList;

    private void loadNotices() {
        ApiClient.get("/api/ad/notice_all", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {

                LogUtils.log("noticelist=======>"+response);

                Gson gson = new Gson();
                JsonObject rj = gson.fromJson(response, JsonObject.class);

                // 解析data数组
                JsonArray dataArray = rj.get("data").getAsJsonArray();
                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // Announcement objects instead of generic maps.
                Type listType = new TypeToken<List<Announcement>>(){}.getType();
                List<Announcement> list = gson.fromJson(dataArray, listType);

                // Entries are appended, not replaced; a second loadNotices call would list each
                // announcement twice.
                notices.addAll(list);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            // Each setupList call adds another MarginItemDecoration on top of
                            // earlier ones, so spacing would add up if it ran twice.
                            setupList();
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only a toast shows; setupList is not called, so the list gets no
                // adapter.
                runOnUiThread(() -> CommonUtils.showToast(AnnActivity.this, "网络请求失败"));
            }
        });
    }

    private void setupList() {
        helpList = findViewById(R.id.help_list);

        AnnListAdapter adapter = new AnnListAdapter(this, notices);
        helpList.setAdapter(adapter);

        // 动态获取间距值
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.item_margin_bottom);
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.item_margin_left);
        int rightMargin = getResources().getDimensionPixelSize(R.dimen.item_margin_right);

// 创建并添加ItemDecoration
        helpList.addItemDecoration(
                new MarginItemDecoration(leftMargin, 0, rightMargin, bottomMargin)
        );
    }

    // 默认返回处理
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ann);

        CommonUtils.setupBackButton(this);

        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.apply(); // 应用状态栏配置

        StatisticsManager.getInstance().track("","");

        titleBar = findViewById(R.id.title_bar);
        titleBar.setText("最新公告");

        helpIcon = findViewById(R.id.help_icon);

        helpIcon.setImageResource(R.drawable.help_icon0);

        loadNotices();


    }
}
