/*
 * Drives a seven-day sign-in screen plus an ad-watch button and an invite button. onCreateView
 * loads the user's gold, avatar, version and reward labels, sets consecutiveDays from the user
 * info, colors the days already done, wires the listeners and prebuilds the success dialog. A tap
 * on a day goes through onSigninDayClicked, which accepts only the day after consecutiveDays. It
 * posts the claim through submitSignin and rebuilds the dialog with that day's reward.
 * SignRequestCallback and SignResultRunnable then read and write this fragment's package-private
 * fields (consecutiveDays, signinStatusText, signinSuccessDialog, shortVideoNum) to show the
 * dialog or undo the optimistic status text.
 */
package com.zenrira.yixun.fragment;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenrira.yixun.activity.YaoqingActivity;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.manager.AdConfigManager;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.utils.AdRewardUtils;
import com.zenrira.yixun.utils.LogUtils;
import com.zenrira.yixun.utils.ToastMaker;
import com.yxrj.xintongshijie.R;

import okhttp3.FormBody;

/**
 * The fields without private are shared with SignRequestCallback and SignResultRunnable in the
 * same package, so renaming them or making them private breaks the result handling.
 */
public class SigninUserFragment extends Fragment {

    //当前版本
    private TextView versionText;

    //返回图标
    private LinearLayout backIcon;
    //签到布局
    private LinearLayout signin1Layout;
    private LinearLayout signin2Layout;
    private LinearLayout signin3Layout;
    private LinearLayout signin4Layout;
    private LinearLayout signin5Layout;
    private LinearLayout signin6Layout;
    private LinearLayout signin7Layout;
    /**
     * Set optimistically on a tap and reset by SignResultRunnable when the server refuses the
     * claim.
     */
    TextView signinStatusText;
    private TextView signin1Text;
    private TextView signin2Text;
    private TextView signin3Text;
    private TextView signin4Text;
    private TextView signin5Text;
    private TextView signin6Text;
    private TextView signin7Text;
    private Button signinAdButton;


    //签到上方信息的代码
    private TextView full1Text;
    private TextView full2Text;
    private TextView full3Text;
    private TextView full4Text;
    private TextView full5Text;
    private TextView full6Text;
    private TextView full7Text;
    private TextView full8Text;

    //广告次数
    private TextView adNumText;
    /**
     * Refreshed from AdRewardManager.secondTodayAllSigmob on every ad-button tap, so it holds only
     * the value read at the last tap.
     */
    private int adWatchCount;
    private TextView adTextView1,adTextView2,adTextView3,adTextView4;
    /**
     * Sent as short_video_num with every claim and appended to the refusal toast when nonzero;
     * this class only reads it, so it stays 0 unless another class sets it.
     */
    int shortVideoNum;

    //用户信息
    private UserInfo userInfo;
    private int rewardCount = 0;
    /**
     * Days already signed, loaded from the user's login count in onCreateView and advanced when the
     * server accepts a claim. The only clickable day is this value plus one.
     */
    int consecutiveDays = 0;
    private int clickCount = 0;
    /**
     * Read into the dialog text when buildSigninSuccessDialog builds it, so it must be set before
     * that call.
     */
    private int rewardPoints = 0;
    /**
     * The day of the last accepted tap, shown as the streak in the success dialog; it is set
     * before the server answers.
     */
    private int signedDays = 0;


    //用户总的金币
    private TextView userGoldText;
    private boolean autoRefresh=true;
    private boolean adLoading=false;
    private View rootView;
    /**
     * Replaced by each buildSigninSuccessDialog call; SignResultRunnable shows whichever instance
     * is current when it runs.
     */
    Dialog signinSuccessDialog;
    private Button showVideoButton;

    private String zeroText = "0";
    private String placeholderNumber = "123456789";

    /**
     * 邀请朋友方法
     */
    private void onShareFriendsClick(View view) {
        ToastMaker.makeText(getContext(), "邀请码生成完毕").show();
        CommonUtils.navigate(getActivity(), YaoqingActivity.class,false);
    }

    /**
     * Marks completed days cumulatively: case n paints days 1 through n with white text and the
     * finished background. Case 7 also whitens full8Text, the weekly bonus label. For example, 3
     * marks days 1, 2 and 3 and leaves 4 to 7 as they were. Any value outside 1..7, including 0
     * for a user with no sign-ins, changes nothing. The method never restores the unfinished look,
     * so calls only add marks.
     */
    final void updateSigninColors(int consecutiveDays) {
        switch (consecutiveDays) {
            case 1:
                signin1Text.setTextColor(Color.parseColor("#FFFFFF"));
                full1Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin1Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                break;
            case 2:
                signin1Text.setTextColor(Color.parseColor("#FFFFFF"));
                full1Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin2Text.setTextColor(Color.parseColor("#FFFFFF"));
                full2Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin1Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                //选中2
                signin2Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                break;
            case 3:
                signin1Text.setTextColor(Color.parseColor("#FFFFFF"));
                full1Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin2Text.setTextColor(Color.parseColor("#FFFFFF"));
                full2Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin3Text.setTextColor(Color.parseColor("#FFFFFF"));
                full3Text.setTextColor(Color.parseColor("#FFFFFF"));
                //选中3
                signin1Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin2Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin3Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                break;
            case 4:
                signin1Text.setTextColor(Color.parseColor("#FFFFFF"));
                full1Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin2Text.setTextColor(Color.parseColor("#FFFFFF"));
                full2Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin3Text.setTextColor(Color.parseColor("#FFFFFF"));
                full3Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin4Text.setTextColor(Color.parseColor("#FFFFFF"));
                full4Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin1Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                //选中4
                signin2Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin3Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin4Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                break;
            case 5:
                signin1Text.setTextColor(Color.parseColor("#FFFFFF"));
                full1Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin2Text.setTextColor(Color.parseColor("#FFFFFF"));
                full2Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin3Text.setTextColor(Color.parseColor("#FFFFFF"));
                full3Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin4Text.setTextColor(Color.parseColor("#FFFFFF"));
                full4Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin5Text.setTextColor(Color.parseColor("#FFFFFF"));
                full5Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin1Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin2Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin3Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin4Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                //选中5
                signin5Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                break;
            case 6:
                signin1Text.setTextColor(Color.parseColor("#FFFFFF"));
                full1Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin2Text.setTextColor(Color.parseColor("#FFFFFF"));
                full2Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin3Text.setTextColor(Color.parseColor("#FFFFFF"));
                full3Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin4Text.setTextColor(Color.parseColor("#FFFFFF"));
                full4Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin5Text.setTextColor(Color.parseColor("#FFFFFF"));
                full5Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin6Text.setTextColor(Color.parseColor("#FFFFFF"));
                full6Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin1Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin2Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin3Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin4Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin5Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                //选中6
                signin6Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                break;
            case 7:
                signin1Text.setTextColor(Color.parseColor("#FFFFFF"));
                full1Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin2Text.setTextColor(Color.parseColor("#FFFFFF"));
                full2Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin3Text.setTextColor(Color.parseColor("#FFFFFF"));
                full3Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin4Text.setTextColor(Color.parseColor("#FFFFFF"));
                full4Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin5Text.setTextColor(Color.parseColor("#FFFFFF"));
                full5Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin6Text.setTextColor(Color.parseColor("#FFFFFF"));
                full6Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin7Text.setTextColor(Color.parseColor("#FFFFFF"));
                full7Text.setTextColor(Color.parseColor("#FFFFFF"));
                full8Text.setTextColor(Color.parseColor("#FFFFFF"));
                signin1Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin2Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin3Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin4Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin5Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                signin6Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                //选中7
                signin7Layout.setBackgroundResource(R.drawable.sign_rounded_border_finish);
                break;
            default:
                break;
        }
    }

    /**
     * 签到方法
     */
    private void onSigninDayClicked(final LinearLayout signinLayout, final TextView signinText, final TextView fullText, int day  ) {
        // Only the day right after the recorded streak is claimable. With consecutiveDays = 2,
        // tapping day 3 proceeds, tapping 5 shows "come back tomorrow", and tapping 1 or 2 shows
        // "already signed".
        int nextDay = consecutiveDays + 1;
        if (day == nextDay) {
            signinText.setTypeface(null, Typeface.BOLD);
            signinText.setTextSize(12);
            // The status text is updated before the server answers; a refusal or a network failure
            // puts back the old count.
            signinStatusText.setText("已经连续签到" + day + "天");
            // Only the request is sent here. consecutiveDays is not changed until
            // SignResultRunnable sees code 1, so this same day stays the claimable one while the
            // request is pending.
            submitSignin(day, 1);
            signedDays = day;
            // Days 1 to 6 take their task reward, and day 7 takes signInGold, the same value shown
            // on full8Text; the switch has no default, so any other day would keep the previous
            // rewardPoints.
            switch (day) {
                case 1:
                    rewardPoints = AdRewardManager.task1Reward;
                    break;
                case 2:
                    rewardPoints = AdRewardManager.task2Reward;
                    break;
                case 3:
                    rewardPoints = AdRewardManager.task3Reward;
                    break;
                case 4:
                    rewardPoints = AdRewardManager.task4Reward;
                    break;
                case 5:
                    rewardPoints = AdRewardManager.task5Reward;
                    break;
                case 6:
                    rewardPoints = AdRewardManager.task6Reward;
                    break;
                case 7:
                    rewardPoints = AdRewardManager.signInGold;
                    break;
            }
            // Rebuilt so the dialog text uses the rewardPoints and signedDays just set, because
            // the text is fixed when the dialog is built.
            buildSigninSuccessDialog();
            Log.d("签到奖项", String.valueOf(signedDays));
            Log.d("签到奖项", String.valueOf(rewardPoints));
        }else if(day > nextDay ) {
            CommonUtils.showToast(getActivity(), "次日再来");
        }else{
            CommonUtils.showToast(getActivity(), "已经签到" + "\n不可再次点击");
        }
    }

    /**
     * Each of the seven handlers passes its own layout, day text and reward label with a fixed day
     * number; only signinText and day are used by onSigninDayClicked.
     */
    private void onSignin1Click(View view) {
        onSigninDayClicked(signin1Layout, signin1Text, full1Text,1);
    }

    private void onSignin2Click(View view) {
        onSigninDayClicked(signin2Layout, signin2Text, full2Text,2);
    }

    private void onSignin3Click(View view) {
        onSigninDayClicked(signin3Layout, signin3Text, full3Text,3);
    }

    private void onSignin4Click(View view) {
        onSigninDayClicked(signin4Layout, signin4Text, full4Text,4);
    }

    private void onSignin5Click(View view) {
        onSigninDayClicked(signin5Layout, signin5Text, full5Text,5);
    }

    private void onSignin6Click(View view) {
        onSigninDayClicked(signin6Layout, signin6Text,full6Text, 6);
    }

    private void onSignin7Click(View view) {
        onSigninDayClicked(signin7Layout, signin7Text,full7Text, 7);
    }

    /**
     * 创建签到成功对话框
     */
    public void buildSigninSuccessDialog() {
        // Creates a fresh Dialog on every call and drops the previous one; requireContext throws
        // if the fragment is not attached.
        signinSuccessDialog = new Dialog(requireContext());
        signinSuccessDialog.setContentView(R.layout.sign_in_successfully);
        Window window = signinSuccessDialog.getWindow();
        // A transparent window background lets only the inflated layout's own shapes show, without
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        signinSuccessDialog.setCanceledOnTouchOutside(false);
        signinSuccessDialog.dismiss();
        // Both views are looked up in the dialog's content set just above, so setContentView must
        // come before these lookups.
        TextView textGold = signinSuccessDialog.findViewById(R.id.text_gold);
        ImageButton buttonClose = signinSuccessDialog.findViewById(R.id.button_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signinSuccessDialog.dismiss();
            }
        });
        // For example, rewardPoints 20 and signedDays 3 give "今日签到+ 20积分,已连续签到3天"; later changes
        // to the fields do not reach this text until the dialog is rebuilt.
        textGold.setText(String.format("今日签到+ %s积分,已连续签到%s天" ,rewardPoints ,signedDays));
        showVideoButton =  signinSuccessDialog.findViewById(R.id.show_video);
        // The video button closes the dialog and starts AdRewardManager's unlock timer with the
        // same ad-count label and ad button as the main ad flow, under the "all" key.
        showVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signinSuccessDialog.dismiss();
                AdRewardManager.startUnlockTimer(getActivity(), getContext(), adNumText, "all",signinAdButton);
            }
        });
    }

    //提交task签到记录
    public void submitSignin(int days, int status) {
        // The form carries the current shortVideoNum, the status (onSigninDayClicked always passes
        // 1), and the claimed day.
        FormBody body = new FormBody.Builder()
                .add("short_video_num",String.valueOf(shortVideoNum))
                .add("status",String.valueOf(status))
                .add("days",String.valueOf(days))
                .build();
        
        // The callback keeps days so that a code-1 answer can set consecutiveDays to exactly the
        // claimed day.
        ApiClient.postThrottled(true,"/api/ad/task", body, new SignRequestCallback(this, days));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate( R.layout.activity_signin_user,container,false);
        // The reward labels filled below read AdRewardManager's task reward fields, so they show
        // whatever those fields hold at this point.
        AdRewardManager.updateTaskRewards();
        userInfo = UserInfoManager.getInstance().getUserInfo();
        userGoldText = rootView.findViewById( R.id.user_gold_num);
        // Gold is shown as a whole number through the int cast.
        userGoldText.setText(String.valueOf((int) userInfo.getGold()));
        ImageView imgView = rootView.findViewById( R.id.user_icon);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.load)
                .error(R.drawable.noimage);
        Glide.with(getActivity())
                .load(userInfo.getAvatar())
                .apply(requestOptions)
                .into(imgView);

        // Reads the app's own version name; if the package lookup fails, the trace is printed and
        // the label keeps its layout text.
        try {
            versionText = rootView.findViewById(R.id.version);
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // 设置版本号到TextView
            versionText.setText("当前版本：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 返回按钮
        backIcon = rootView.findViewById( R.id.back_icon);
        // 签到布局
        signin1Layout = rootView.findViewById( R.id.signin1);
        signin2Layout = rootView.findViewById( R.id.signin2);
        signin3Layout = rootView.findViewById( R.id.signin3);
        signin4Layout = rootView.findViewById( R.id.signin4);
        signin5Layout = rootView.findViewById( R.id.signin5);
        signin6Layout = rootView.findViewById( R.id.signin6);
        signin7Layout = rootView.findViewById( R.id.signin7);
        signinStatusText = rootView.findViewById( R.id.signin0_text);
        signin1Text = rootView.findViewById( R.id.signin1_text);
        signin2Text = rootView.findViewById( R.id.signin2_text);
        signin3Text = rootView.findViewById( R.id.signin3_text);
        signin4Text = rootView.findViewById( R.id.signin4_text);
        signin5Text = rootView.findViewById( R.id.signin5_text);
        signin6Text = rootView.findViewById( R.id.signin6_text);
        signin7Text = rootView.findViewById( R.id.signin7_text);

        //每天奖励金币全部显示
        full1Text = rootView.findViewById( R.id.full1_text);
        full2Text = rootView.findViewById( R.id.full2_text);
        full3Text = rootView.findViewById( R.id.full3_text);
        full4Text = rootView.findViewById( R.id.full4_text);
        full5Text = rootView.findViewById( R.id.full5_text);
        full6Text = rootView.findViewById( R.id.full6_text);
        full7Text = rootView.findViewById( R.id.full7_text);
        full8Text = rootView.findViewById( R.id.full8_text);

        // full7Text gets no text here, and day 7's reward appears on full8Text as the bonus
        // amount.
        full1Text.setText(String.format("积分 %s", AdRewardManager.task1Reward));
        full2Text.setText(String.format("积分 %s", AdRewardManager.task2Reward));
        full3Text.setText(String.format("积分 %s", AdRewardManager.task3Reward));
        full4Text.setText(String.format("积分 %s", AdRewardManager.task4Reward));
        full5Text.setText(String.format("积分 %s", AdRewardManager.task5Reward));
        full6Text.setText(String.format("积分 %s", AdRewardManager.task6Reward));
        full8Text.setText(String.format("奖励 %s积分", AdRewardManager.signInGold));


        // This value is the base for everything below: the status text, the colored days, and
        // which day onSigninDayClicked accepts.
        consecutiveDays = UserInfoManager.getInstance().getUserInfo().getSignIn();

        signinStatusText.setText("已经连续签到" + consecutiveDays + "天");
        signin1Layout.setOnClickListener(this::onSignin1Click);
        signin2Layout.setOnClickListener(this::onSignin2Click);
        signin3Layout.setOnClickListener(this::onSignin3Click);
        signin4Layout.setOnClickListener(this::onSignin4Click);
        signin5Layout.setOnClickListener(this::onSignin5Click);
        signin6Layout.setOnClickListener(this::onSignin6Click);
        signin7Layout.setOnClickListener(this::onSignin7Click);
        
        // For example, a user with 4 recorded sign-ins sees days 1 to 4 marked finished, and only
        // day 5 is claimable.
        updateSigninColors(consecutiveDays);
        //观看广告
        signinAdButton = rootView.findViewById(R.id.signin_ad);
        adNumText=rootView.findViewById(R.id.ad_num);
        // Fills adNumText from AdRewardManager before the user taps the ad button.
        AdRewardManager.updateAggregatorCount(adNumText);
        // The listener is attached through a fresh lookup of the same view that signinAdButton
        // holds.
        rootView.findViewById(R.id.signin_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtils.debug("广告任务去点击");
                // Once the count reaches the configured maximum, the button is greyed out and
                // disabled for the rest of this view, and no ad is started.
                // Today's count as the server last gave it for this page's label.
                adWatchCount = AdRewardManager.secondTodayAllSigmob;
                if (adWatchCount >= AdConfigManager.getInstance().getMaxAdCount()) {
                    signinAdButton.setBackgroundResource(R.drawable.button_gray);
                    signinAdButton.setText(String.format("已完成"));
                    signinAdButton.setEnabled(false);
                    ToastMaker.makeText(getActivity(), String.format("%s", "广告次数已上限")).show();
                    return;
                }
                // Below the limit, the ad flow gets the count label and the ad button. The four
                // adTextView fields are never assigned in this class, so they are passed as null,
                // along with the trailing null arguments.
                AdRewardUtils.unlockDramaEpisodeText(getActivity(), getContext(), adNumText, adTextView1, adTextView2,adTextView3,adTextView4, "all", signinAdButton,null,null,null,null);
            }
        });
        TextView friendNumText = rootView.findViewById(R.id.friend_num);
        // 邀请朋友按钮的点击监听
        rootView.findViewById(R.id.share_friends).setOnClickListener(this::onShareFriendsClick);
        // The invite label shows the new-user registration reward from the app config.
        friendNumText.setText(String.format("分享给好码可赚取 %s积分", AppConfigManager.getInstance().getConfig().getNewUserPuidRegister()));
        // rewardPoints and signedDays are still 0 here, which is why onSigninDayClicked rebuilds
        // the dialog after setting them.
        buildSigninSuccessDialog();   // 预先创建签到成功对话框
        return rootView;
    }
}
