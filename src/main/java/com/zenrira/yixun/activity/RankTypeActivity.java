/*
 * Shows a ranking list. On creation it reads a title and a type from the shared ActionLogManager,
 * then requests one page of ranking entries from the backend and hands them to a RecyclerView
 * adapter. The request goes through ApiClient with a callback. JSON parsing happens inside that
 * callback, and only the adapter and decoration setup is posted to the UI thread with
 * runOnUiThread. The items list is shared between the callback and the adapter, and each
 * successful response is appended to it rather than replacing it.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.Item.RankUserItem;
import com.zenrira.yixun.adapter.MarginItemDecoration;
import com.zenrira.yixun.adapter.RankTypeAdapter;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.manager.ActionLogManager;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RankTypeActivity extends AppCompatActivity {
    private RecyclerView rankList;
    /**
     * Holds every parsed entry. This same list instance is handed to the adapter, so it must not
     * be reassigned.
     */
    private List<RankUserItem> items = new ArrayList<>();
    /**
     * Sent as query parameters together with page and type; with these defaults the query reads
     * limit=2000&page=1&type=<type>.
     */
    private int limit = 2000;
    private int page = 1;
    private int type = 1;
    public TextView rankTypeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_type);

        CommonUtils.setupBackButton(this);
        rankTypeText = findViewById(R.id.rank_type_text);

        rankTypeText.setText(ActionLogManager.getInstance().getTitle());

        // 获取type值
        type = ActionLogManager.getInstance().getType();
        Log.i("TAG", "onCreate: type:::" + type);

        rankList = findViewById(R.id.rank_list);

        // Runs after rankList is bound, because the success callback dereferences rankList.
        loadRankList();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 返回上一级
        finish();
    }

    public void loadRankList() {
        // 获取排行榜数据
        ApiClient.get("/api/ad/rank?limit=" + this.limit + "&page=" + this.page + "&type=" + this.type, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                // 在这里处理从后端接收到的数据
                // responseBody 是从后端获取到的响应数据
                Gson gson = new Gson();
                // The body must be a JSON object whose "data" member is an array; a missing "data"
                // or a non-array value throws here inside the callback.
                JsonObject root = gson.fromJson(responseBody, JsonObject.class);
                JsonArray data = root.get("data").getAsJsonArray();

                // The anonymous TypeToken subclass keeps the generic List<RankUserItem> type at
                // runtime, so Gson builds RankUserItem elements instead of generic maps.
                Type listType = new TypeToken<List<RankUserItem>>() {
                }.getType();

                List<RankUserItem> users = gson.fromJson(data, listType);

                // Appended rather than replaced, so a second call to loadRankList adds its rows
                // after the existing ones.
                items.addAll(users);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 在这里更新UI或处理UI相关操作
                        rankList.setAdapter(new RankTypeAdapter(RankTypeActivity.this, items));

                        // The bottom spacing comes from a dimension resource converted to whole
                        // pixels; the left, top and right margins are zero.
                        int marginBottomInPixels = getResources().getDimensionPixelSize(R.dimen.item_margin_bottom);
                        rankList.addItemDecoration(new MarginItemDecoration(0, 0, 0, marginBottomInPixels));
                    }
                });

            }

            // On a network failure the list keeps its current contents and a toast tells the user.
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> CommonUtils.showToast(RankTypeActivity.this, "系统繁忙"));
            }
        });
    }
}
