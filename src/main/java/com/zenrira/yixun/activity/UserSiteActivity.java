/*
 * Builds a settings screen of tappable rows, each routed through one shared click listener that
 * switches on the tapped view's id. The agreement, privacy and about rows store a URL and a title
 * in the StatisticsManager singleton through setContent and then open ContentActivity, so the pair
 * stored just before navigation is what that screen receives. The other rows open the withdrawal,
 * help or address screens, show customer service, toast the installed version name, or log out.
 * All wiring happens in onCreate: views are looked up first, then the listener is built and
 * attached to each row.
 */
package com.zenrira.yixun.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.manager.AccountManager2;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.manager.StatisticsManager;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.yxrj.xintongshijie.R;

public class UserSiteActivity extends AppCompatActivity {

    private String contactPhone = "10000000000";
    private LinearLayout withdrawIcon, helpIcon, userAgreementIcon, privacyPolicyIcon, contactUsIcon, aboutUsItem, checkUpdateIcon, logoutIcon;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_site);

        // 初始化 StatusBarHelper
        CommonUtils.setupBackButton(this);
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.apply();

        // 初始化组件
        withdrawIcon = findViewById(R.id.withdraw_icon);
        helpIcon = findViewById(R.id.help_icon);
        userAgreementIcon = findViewById(R.id.user_agreement_icon);
        privacyPolicyIcon = findViewById(R.id.privacy_policy_icon);
        contactUsIcon = findViewById(R.id.contact_us_icon);
        aboutUsItem = findViewById(R.id.about_us_id);
        checkUpdateIcon = findViewById(R.id.check_update_icon);
        logoutIcon = findViewById(R.id.logout_icon);
        // Resets the shared content pair to empty strings when this screen is created; each
        // content row below then stores its own URL and title before navigating.
        StatisticsManager.getInstance().setContent("","");
        // 设置点击监听器
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String privacyUrl;
                // Any view id without a matching case falls through the switch and the tap does
                // nothing.
                switch (v.getId()) {
                    case R.id.withdraw_icon:
                        CommonUtils.navigate(UserSiteActivity.this, AlipayWithdrawlankActivity.class, false);
                        break;
                    case R.id.help_icon:
                        CommonUtils.navigate(UserSiteActivity.this, HelpActivity.class, false);
                        break;
                    case R.id.user_agreement_icon:
                        String agreementUrl = AccountManager2.getInstance().getAgreementUrl();
                        // The agreement, privacy and about rows all open the same ContentActivity,
                        // so setContent must run before navigate for the right page to be
                        // chosen.
                        StatisticsManager.getInstance().setContent(agreementUrl,getResources().getString(R.string.user_maincontent));
                        CommonUtils.navigate(UserSiteActivity.this, ContentActivity.class, false);
                        break;
                    case R.id.privacy_policy_icon:
                        // Same pattern as the agreement row, using the privacy URL from
                        // AccountManager2 and the privacy title string from resources.
                        privacyUrl = AccountManager2.getInstance().getPrivacyUrl();
                        StatisticsManager.getInstance().setContent(privacyUrl,getResources().getString(R.string.user_privacycontent));
                        CommonUtils.navigate(UserSiteActivity.this, ContentActivity.class, false);
                        break;
                    case R.id.contact_us_icon:
                        AdRewardManager.showCustomerService(UserSiteActivity.this);
                        break;
                    case R.id.about_us_id:
                        Log.d("关于我们","关于我们介绍");
                        // The about URL comes from the current AppConfigManager config, read at
                        // tap time rather than in onCreate, and is paired with a fixed title
                        // string.
                        String aboutUrl = AppConfigManager.getInstance().getConfig().getAboutUs();
                        StatisticsManager.getInstance().setContent(aboutUrl,"关于我们");
                        CommonUtils.navigate(UserSiteActivity.this, ContentActivity.class, false);
                        break;
                    case R.id.check_update_icon:
                        // 显示当前版本号
                        try {
                            // Flags of 0 request only the basic package info; the exception is
                            // caught by printing its stack trace, and in that case no toast is
                            // shown.
                            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                            CommonUtils.showToast(UserSiteActivity.this, "当前版本：" + version);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.logout_icon:
                        CommonUtils.logout(UserSiteActivity.this);
                        break;
                    // The address row has no field of its own; its listener is attached through a
                    // direct lookup at the end of onCreate.
                    case R.id.user_address_icon:
                        CommonUtils.navigate(UserSiteActivity.this, AddressActivity.class, false);
                        break;
                }
            }
        };

        // 绑定点击监听器到相应的组件
        withdrawIcon.setOnClickListener(clickListener);
        helpIcon.setOnClickListener(clickListener);
        userAgreementIcon.setOnClickListener(clickListener);
        privacyPolicyIcon.setOnClickListener(clickListener);
        contactUsIcon.setOnClickListener(clickListener);
        aboutUsItem.setOnClickListener(clickListener);
        checkUpdateIcon.setOnClickListener(clickListener);
        logoutIcon.setOnClickListener(clickListener);
        findViewById(R.id.user_address_icon).setOnClickListener(clickListener);
    }
}
