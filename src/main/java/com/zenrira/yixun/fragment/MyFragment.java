/*
 * Builds the user's personal page. onCreateView reads the cached user and the app config once,
 * fills the profile, balance and announcement views, and wires fourteen grid cells to handlers.
 * Some handlers switch the host MainActivity's tab by index; the others start another activity.
 * Changing the avatar runs pickImage, onActivityResult, getPathFromUri and uploadAvatar in that
 * order, and the upload callback moves back to the UI thread before it touches any view. The
 * avatarView and vipView fields are set in onCreateView and read later by the upload callback and
 * onResume.
 */
package com.zenrira.yixun.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenrira.yixun.MainActivity;
import com.zenrira.yixun.activity.AnnActivity;
import com.zenrira.yixun.activity.HelpActivity;
import com.zenrira.yixun.activity.RankActivity;
import com.zenrira.yixun.activity.RankGoldLogActivity;
import com.zenrira.yixun.activity.UserSiteActivity;
import com.zenrira.yixun.activity.WithdrawLogActivity;
import com.zenrira.yixun.activity.YaoqingActivity;
import com.zenrira.yixun.ad.AdLoader;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.manager.ActionLogManager;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.newmod.GreedySnakeFragment1;
import com.zenrira.yixun.newmod.ks.activity.MyTeamActivity;
import com.zenrira.yixun.uploadapk.ApkUpdater;
import com.zenrira.yixun.utils.ToastMaker;
import com.zenrira.yixun.utils.ViewUtils;
import com.unity3d.scar.adapter.common.Utils;
import com.yxrj.xintongshijie.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyFragment extends Fragment {
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; results that
     * arrive with any other code are ignored.
     */
    private static final int REQUEST_GALLERY = 0x01;
    private int tabIndex = 1;
    /**
     * Snapshot of the cached user taken in onCreateView; the profile labels filled from it are not
     * refreshed later.
     */
    private UserInfo user;
    String shopUrl ="https://mobile.yangkeduo.com/goods.html?ps=lCvLdG8suR";
    /**
     * Kept as a field so the upload success callback can redraw the avatar from the local image
     * file.
     */
    private ImageView avatarView;
    /**
     * Null until onCreateView runs; onResume refreshes this label every time the page comes back
     * to the foreground.
     */
    private TextView vipView;
    private View rootView;
    /**
     * Read from the config in onCreateView; only the value 1 triggers showAd.
     */
    private int bannerAdMode;
    private AdLoader adLoader;
    /**
     * Holds the mine-page template value read in onCreateView.
     */
    private int pageStyle = 0;

    // 事件监听与响应
    /**
     * 点击切换 Tab 的通用事件
     */
    private void openWithdraw(View v) {
        ((MainActivity) getActivity()).switchTab(8);
    }

    /**
     * Like the other tab handlers, this casts the host to MainActivity, so the fragment must be
     * attached to that activity or a ClassCastException follows.
     */
    private void openStatistics(View v) {
        ((MainActivity) getActivity()).switchTab(5);
    }
    private void openVip(View v) {
        ((MainActivity) getActivity()).switchTab(17);
    }

    private void openHelp(View v) {
        CommonUtils.navigate(getActivity(), HelpActivity.class, false);
    }

    /**
     * 打开积分记录页面
     */
    private void openGoldLog(View v) {
        // Records an action-log entry before navigating; the help, rank and withdraw-log handlers
        // skip this step.
        ActionLogManager.getInstance().log(6, "积分记录");
        CommonUtils.navigate(getActivity(), RankGoldLogActivity.class, false);
    }

    /**
     * 打开排行页面
     */
    private void openRank(View v) {
        CommonUtils.navigate(getActivity(), RankActivity.class, false);
    }

    private void openSupport(View v) {
        AdRewardManager.showCustomerService(getActivity());
    }

    /**
     * 打开提现记录页面
     */
    private void openWithdrawLog(View v) {
        CommonUtils.navigate(getActivity(), WithdrawLogActivity.class, false);
    }

    /**
     * 打开我的订单页面
     */
    private void openOrders(View v) {
        // Builds an H5 order-list address on the API base URL, with auto-login query parameters
        // that include the cached user's mobile number. It hands the address to
        // GreedySnakeFragment1 through its static url field, then switches tabs.
        String baseUrl = ApiClient.getBaseUrl();
        String loginUrl = baseUrl + "h5/index.html#/pages/order/list?autologin=1&mobile="+UserInfoManager.getInstance().getUserInfo().getMobile()+"&type=0&pwd=PASSWORD_PLACEHOLDER";
       // Assigned before switchTab, so the address is already stored when the tab switch runs.
       GreedySnakeFragment1.url=loginUrl;
        ((MainActivity) getActivity()).switchTab(21);
     }

    /**
     * 打开邀请页面
     */
    private void openInvite(View v) {
        // The toast is shown unconditionally, before the invite page opens.
        ToastMaker.makeText(getContext(), "邀请码生成完毕").show();
        CommonUtils.navigate(getActivity(), YaoqingActivity.class, false);
    }

    /**
     * 打开公告页面
     */

    private void openAnnouncement(View v) {
        CommonUtils.navigate(getActivity(), AnnActivity.class, false);
    }

    /**
     * 打开我的团队页面
     */
    private void openTeam(View v) {
        CommonUtils.navigate(getActivity(), MyTeamActivity.class, false);
    }

    private void openUserSite(View v) {
        CommonUtils.navigate(getActivity(), UserSiteActivity.class, false);
    }

    /**
     * Returns a fragment with no arguments; all of its data is loaded later from the singletons in
     * onCreateView.
     */
    public static MyFragment newInstance() {
        return new MyFragment();
    }


    /**
     * 显示广告的方法
     */
    public void showAd() {
        // Does nothing until onCreateView has inflated rootView. Each call creates a fresh
        // AdLoader and replaces the previous one in the field.
        if (rootView != null) {
            adLoader = new AdLoader(getActivity(), rootView);
            adLoader.load();
        }
    }

    /**
     * 选择图片事件（调用系统图库）
     */
    private void onUpdateAvatarClick(View v) {
        pickImage();
    }

    /**
     * 更新昵称事件
     */
    private void onUpdateNameClick(TextView userNameView, View v) {
        // The nickname label is passed to ApkUpdater; this handler sends no request of its own.
        ApkUpdater apkUpdater = new ApkUpdater(getActivity(), userNameView, null);
        apkUpdater.show();
    }

    // 图片选择相关（选取本地图片并上传）
    /**
     * 打开系统相册选择图片
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");  // 限定为图片类型
        // The picked image comes back in onActivityResult under REQUEST_GALLERY.
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * 接收图片选择结果，上传图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 请求码匹配，选择成功并获取图片URI后进行上传
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // getPathFromUri returns null when neither the media column nor the cache copy yields
            // a file, and then nothing is uploaded.
            String path = getPathFromUri(uri);
            if (path != null) {
                uploadAvatar(path);
            }
        }
    }

    /**
     * 将图片文件上传至服务器
     */
    private void uploadAvatar(String imagePath) {
        // imagePath is either a readable media-store path or the cache copy named avatar.jpg.
        File file = new File(imagePath);

        // 构建multipart请求体，参数名为"avatar"，类型为 image/*
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        // Both outcomes are posted through Utils.runOnUiThread before any view or toast is
        // touched.
        ApiClient.post("/api/ad/update_avatar", requestBody, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.runOnUiThread(() -> showUploadError());
            }

            @Override
            public void onSuccess(String responseData) {
                // 使用本地图片路径刷新头像显示
                Utils.runOnUiThread(() -> showUploadSuccess(imagePath));
            }

            // Shows the local file rather than anything from responseData, whose content is never
            // read.
            private void showUploadSuccess(String path) {
                Log.i("MyFragment_", "onSuccess: imagePath:" + path);
                // The user may have left the page before the answer came.
                if (!isAdded()) {
                    return;
                }
                // 更新 ImageView 显示头像（使用 Glide 加载）
                Glide.with(MyFragment.this)
                        .load(path)
                        .into(avatarView);
                Toast.makeText(getActivity(), "头像更新成功", Toast.LENGTH_SHORT).show();
            }

            // Uses the same isAdded guard as the success path, because getActivity returns null
            // once the fragment is detached.
            private void showUploadError() {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "头像上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 根据 Uri 获取文件路径
     */
    private String getPathFromUri(Uri uri) {
        // Asks the content resolver for the DATA column of the picked row.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            String path = null;
            // 无数据行或无路径列时 path 为 null
            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider lacks the column, and that case
                // leaves path null.
                int index = cursor.getColumnIndex(projection[0]);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            // The cursor is closed before the fallback opens a second stream on the same Uri.
            cursor.close();
            // Under scoped storage or from a document provider the path is missing or unreadable:
            // the picked image is then copied into the cache and that copy is uploaded.
            if (path != null && new File(path).canRead()) {
                return path;
            }
        }
        // The copy always has the same name, so each pick overwrites the previous one. The bytes
        // are written unchanged even when the image is not a JPEG.
        File copy = new File(getActivity().getCacheDir(), "avatar.jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; the loop also stops on a return of 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            // A failed open or copy returns null, so onActivityResult skips the upload.
            return null;
        }
    }


    // 页面生命周期相关方法
    /**
     * 创建 Fragment 视图，初始化布局和各控件
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in pageStyle; the layout resource inflated below does not depend on it.
        pageStyle =AppConfigManager.getInstance().getConfig().getTemplateMine();
        // 加载布局
        rootView = inflater.inflate(R.layout.fragment_my_view_grid_new, container, false);

        // 获取用户信息
        user = UserInfoManager.getInstance().getUserInfo();

        vipView = rootView.findViewById(R.id.user_vip);
        // Uses the same text source as onResume, which refreshes this label later.
        vipView.setText(ViewUtils.getVipText());// 更新vip文字按钮
        // 设置用户基本信息
        TextView userName = rootView.findViewById(R.id.user_name);
        userName.setText(String.format("昵称: %s", user.getNickname()));

        TextView userId = rootView.findViewById(R.id.user_id);
        userId.setText(String.format("UID : %s", user.getUserId()));

        TextView userDl = rootView.findViewById(R.id.user_dl);
        // An identity of 1 shows the agent label; any other value, including 0, shows the ordinary
        // label.
        userDl.setText(String.format("%s", user.getIdentity() == 1 ? "代理" : "普通"));

        // 设置金币数量
        TextView goldNum = rootView.findViewById(R.id.user_gold_num);
        // Both the current gold and the over-gold value pass through ViewUtils.formatNumber before
        // display.
        goldNum.setText(ViewUtils.formatNumber(user.getGold()));

        TextView goldLogText = rootView.findViewById(R.id.gold_log_text);
        goldLogText.setText(ViewUtils.formatNumber(user.getOverGold()));
        // 加载头像图片
        avatarView = rootView.findViewById(R.id.user_icon);
        // The placeholder shows while the image loads, and the error drawable replaces it if the
        // load of the avatar URL fails.
        Glide.with(getActivity())
                .load(user.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.load).error(R.drawable.noimage))
                .into(avatarView);

        // 设置点击事件
        ImageView updateAvatar = rootView.findViewById(R.id.update_avatar);
        updateAvatar.setOnClickListener(this::onUpdateAvatarClick);

        ImageView updateName = rootView.findViewById(R.id.update_name);
        // The lambda captures the userName label so that ApkUpdater receives the same view that
        // shows the nickname.
        updateName.setOnClickListener(v -> onUpdateNameClick(userName, v));
        // 添加广告
        bannerAdMode = AppConfigManager.getInstance().getConfig().getSigmobBanner();
        // Any value other than 1 leaves the banner unloaded.
        if (bannerAdMode == 1) {
            this.showAd();
        }
        // 加载公告内容
        // 设置顶部公告栏
        TextView topAnnouncementTextView = rootView.findViewById(R.id.textViewAnnouncement);
        // Selecting the TextView is what lets its marquee scroll.
        topAnnouncementTextView.setSelected(true);//实现跑马灯

        // Read from a static field, so the text is whatever was stored there last before this view
        // was created.
        String announcementContent = AdRewardManager.announcementText;
        if (announcementContent != null) {
            // 去除 HTML 标签
            String cleanText = announcementContent.replaceAll("<[^>]*>", "");
            topAnnouncementTextView.setText(cleanText);
            // Sets the same stripped string again, replacing the text set on the line above.
            topAnnouncementTextView.setText(String.format("%s", cleanText));
        } else {
            topAnnouncementTextView.setText("没有公告内容");
        }

        // Fourteen grid cells, each mapped to one handler below. fun8 and the identity label get
        // empty listeners, so clicks on them do nothing.
        LinearLayout fun1 = rootView.findViewById(R.id.fun1);
        LinearLayout fun2 = rootView.findViewById(R.id.fun2);
        LinearLayout fun3 = rootView.findViewById(R.id.fun3);
        LinearLayout fun4 = rootView.findViewById(R.id.fun4);
        LinearLayout fun5 = rootView.findViewById(R.id.fun5);
        LinearLayout fun6 = rootView.findViewById(R.id.fun6);
        LinearLayout fun7 = rootView.findViewById(R.id.fun7);
        LinearLayout fun8 = rootView.findViewById(R.id.fun8);
        LinearLayout fun9 = rootView.findViewById(R.id.fun9);
        LinearLayout fun10 = rootView.findViewById(R.id.fun10);
        LinearLayout fun11 = rootView.findViewById(R.id.fun11);
        LinearLayout fun12 = rootView.findViewById(R.id.fun12);
        LinearLayout fun13 = rootView.findViewById(R.id.fun13);
        LinearLayout fun14 = rootView.findViewById(R.id.fun14);
        fun14.setOnClickListener(this::openVip);
        fun13.setOnClickListener(this::openUserSite);
        fun12.setOnClickListener(this::openSupport);
        fun11.setOnClickListener(this::openHelp);
        fun10.setOnClickListener(this::openOrders);
        fun9.setOnClickListener(this::openRank);
        fun8.setOnClickListener(v -> {});
        fun7.setOnClickListener(this::openStatistics);
        fun6.setOnClickListener(this::openGoldLog);
        fun5.setOnClickListener(this::openTeam);
        fun4.setOnClickListener(this::openAnnouncement);
        fun3.setOnClickListener(this::openInvite);
        fun2.setOnClickListener(this::openWithdrawLog);
        fun1.setOnClickListener(this::openWithdraw);
        userDl.setOnClickListener(v -> {});


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // vipView is null only if the view was never created. Otherwise the label is refreshed on
        // each resume, so a VIP change made on another page shows on return.
        if (vipView != null) {
            vipView.setText(ViewUtils.getVipText());
        }
    }


}
