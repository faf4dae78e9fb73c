/*
 * Shows a web page under a toolbar whose navigation closes the screen, plus a button that shares
 * an invitation link to a WeChat chat. shareToWeChat builds the link from ApiClient's base URL,
 * the user id and the invitation code, then loads the user's avatar with Glide. Only when that
 * bitmap arrives is it shrunk by compressThumbnail into thumbData and the message sent, so every
 * share depends on the avatar loading.
 */
package com.zenrira.yixun.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.manager.UserInfoManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yxrj.xintongshijie.R;

import java.io.ByteArrayOutputStream;

public class ArticleActivity extends AppCompatActivity {
    private WebView webView;
    private IWXAPI wxApi;

    private String inviteCode;


    /**
     * Scales the bitmap to at most 150 px on its longer side and encodes it as JPEG at quality
     * 85, which keeps it under the WeChat SDK's 32 KB cap on thumbData.
     */
    private byte[] compressThumbnail(Bitmap original) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Scale is capped at 1, so small images are never enlarged: 600x400 gives 0.25 and a
        // 150x100 thumbnail, while 100x80 stays as is. Math.max(1, …) keeps each side at least one
        // pixel: 3000x5 gives 150x1, where round(0.25) would be 0.
        float scale = Math.min(1f, 150f / Math.max(original.getWidth(), original.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(original, Math.max(1, Math.round(original.getWidth() * scale)),
                Math.max(1, Math.round(original.getHeight() * scale)), true);
        // 质量设置为85%，格式JPEG
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        return stream.toByteArray();
    }

    private void shareToWeChat() {
        // 1. 创建网页消息对象
        WXWebpageObject webpage = new WXWebpageObject();
        // Query values are joined by plain concatenation, so the user id and invitation code go
        // into the link exactly as UserInfoManager returns them.
        webpage.webpageUrl = ApiClient.getBaseUrl()+"/index/index/downloadApk?user_id="+
                UserInfoManager.getInstance().getUserId()+"&invitation_code="+
                UserInfoManager.getInstance().getUserInfo().getInvitationCode(); // 分享链接

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例应用"; // 分享标题
        msg.description = "分享描述"; // 分享描述


        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();

        inviteCode = UserInfoManager.getInstance().getUserInfo().getInvitationCode();

        String pic = userInfo.getAvatar();

        // Glide.with(activity) ties the load to this activity's lifecycle, and onLoadFailed is not
        // overridden, so if the avatar cannot be loaded nothing is sent and no message appears.
        Glide.with(ArticleActivity.this)
                .asBitmap()
                .load(pic)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        // 缩略图处理
                        msg.thumbData = compressThumbnail(resource);

                        // 4. 调用微信API发送消息
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the transaction id, which
                        // separates requests made at different moments.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession; // 分享到聊天界面
                        wxApi.sendReq(req);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);


        // 1. 设置Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false); // 隐藏默认标题

        // 2. 设置返回按钮点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true); // 启用JS支持
        webView.setWebViewClient(new WebViewClient()); // 确保页面内跳转在应用内处理
        webView.loadUrl("https://www.baidu.com/");

        // 3. 微信分享初始化
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_SHARE_APP_ID", true);
        wxApi.registerApp("YOUR_WX_SHARE_APP_ID");

        // 4. 微信分享按钮点击事件
        Button wxShareButton = findViewById(R.id.wx_button);
        wxShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat();
            }
        });


    }
}
