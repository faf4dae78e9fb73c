/*
 * Invite screen. onCreate shows the user's invitation code and wires the copy button to put the
 * code on the clipboard and show a toast. onResume shows the poster file through Glide when it
 * exists. If CommonUtils.posterFile is set but the file is missing, onResume asks CommonUtils to
 * build the poster again and tells the user to retry later.
 */
package com.zenrira.yixun.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.manager.UserInfoManager;
import com.yxrj.xintongshijie.R;

/**
 * Invite screen: the poster CommonUtils.createInvitationPoster saved (yqm.jpg) and the user's
 * invite code, which can be copied for the register screen's clipboard check.
 */
public class YaoqingActivity extends AppCompatActivity {

    private void copyInviteCode(String inviteCode) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip. The copied text is the bare code, without the "邀请码："
        // prefix shown on screen.
        clipboard.setPrimaryClip(ClipData.newPlainText("invitation_code", inviteCode));
        CommonUtils.showToast(this, "邀请码已复制");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing);
        CommonUtils.setupBackButton(this);
        // The user's invitation_code is held in invitationCode.
        String inviteCode = UserInfoManager.getInstance().getUserInfo().getInvitationCode();
        TextView codeView = findViewById(R.id.invitation_code);
        codeView.setText("邀请码：" + inviteCode);
        Button copyButton = findViewById(R.id.copy_button);
        copyButton.setOnClickListener(v -> copyInviteCode(inviteCode));
    }

    /**
     * The poster is built in the background a few seconds after MainActivity starts, so it is
     * looked for again each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // With no poster file yet, the screen shows no poster and no toast.
        if (CommonUtils.posterFile == null) {
            return;
        }
        if (CommonUtils.posterFile.exists()) {
            Glide.with(this).load(CommonUtils.posterFile).into((ImageView) findViewById(R.id.poster));
        } else {
            // Passes the application context, which outlives this screen, to the build.
            CommonUtils.createInvitationPoster(getApplicationContext());
            CommonUtils.showToast(this, "海报生成中，请稍后再试");
        }
    }
}
