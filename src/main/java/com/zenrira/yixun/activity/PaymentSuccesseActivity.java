/*
 * Payment success screen: it shows the drama title from StatisticsManager in the success message,
 * wires the back button, then calls AdRewardManager.fetchUserInfo() once per creation.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.manager.StatisticsManager;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.yxrj.xintongshijie.R;

public class PaymentSuccesseActivity extends AppCompatActivity {

    private TextView contentView;
    private String dramaTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_successe);
        new StatusBarHelper(this).apply();
        contentView = findViewById(R.id.content);
        dramaTitle = StatisticsManager.getInstance().getDramaTitle();
        // The title is inserted as is, so a null title prints the text null inside the brackets.
        contentView.setText(String.format("短剧【%s】支付已成功",dramaTitle));
        CommonUtils.setupBackButton(this);
        AdRewardManager.fetchUserInfo();
    }
}
