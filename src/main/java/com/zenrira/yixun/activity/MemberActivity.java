/*
 * Shows the current user's team members. onCreate prepares the list view and the back control,
 * then loadMembers fetches the team endpoint. Each element of the response's data array becomes a
 * UserInfo in the shared members list. On the UI thread, a new MemberAdapter is then attached with
 * a vertical LinearLayoutManager. members must be created before loadMembers runs, because the
 * callback clears and fills it.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrira.yixun.adapter.MemberAdapter;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.utils.LogUtils;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MemberActivity extends AppCompatActivity {

    private RecyclerView memberRecyclerView;

    private List<UserInfo> members;

    private MemberAdapter memberAdapter;

    public void loadMembers(){

        // The response must be an object holding a data array; if the data field is missing,
        // onSuccess throws and nothing is displayed.
        ApiClient.get("/api/ad/team_people", new ApiClient.ResponseCallback() {

            // Each element must carry id, username, createtime and avatar. A missing or JSON-null
            // field throws while parsing. createtime is stored in the create time field
            // unchanged.
            private void parseMember(Gson gson,JsonElement je){
                JsonObject jo = gson.fromJson(je, JsonObject.class);
                UserInfo userInfo = new UserInfo();
                userInfo.setUserId(jo.get("id").getAsInt());
                userInfo.setUsername(jo.get("username").getAsString());
                userInfo.setCreateTime(jo.get("createtime").getAsLong());
                userInfo.setAvatar(jo.get("avatar").getAsString());
                members.add(userInfo);
                LogUtils.log(je);
            }

            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject resBody = gson.fromJson(responseBody, JsonObject.class);
                JsonArray dataArray = resBody.get("data").getAsJsonArray();
                // Clearing first keeps a repeated load from duplicating members; the list is
                // filled completely before the adapter is built on the UI thread.
                members.clear();
                dataArray.forEach(je -> {
                    parseMember(gson,je);
                });

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new adapter and layout manager are set on each successful load rather
                        // than notifying an existing adapter.
                        memberAdapter = new MemberAdapter(members,getApplicationContext());
                        memberRecyclerView.setLayoutManager(
                                new LinearLayoutManager(getApplicationContext()));
                        memberRecyclerView.setAdapter(memberAdapter);
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged; the list stays as it was and no message is shown.
                LogUtils.log(e);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        memberRecyclerView = findViewById(R.id.member_history_recycler_view);
        members = new ArrayList<>();

        // The view with this id acts as the back control and closes the screen.
        LinearLayout back = findViewById(R.id.drama_type_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadMembers();
    }
}
