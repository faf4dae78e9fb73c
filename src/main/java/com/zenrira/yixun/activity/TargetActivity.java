/*
 * Shows either a read-only order summary or an entry form, depending on the type extra of the
 * launching Intent, and posts the form to the server. onCreate reads rankId, type and order_number
 * from the Intent. Type "1" fills the summary card from the order_* extras and hides the submit
 * button. Any other value, including none, shows the form card and the button. A tap runs
 * submitForm, which checks the three inputs and then calls submitOrder to post them with rankId
 * under a loading dialog. The reply is parsed on the callback's thread, and all view work is
 * posted to the main thread.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.yxrj.xintongshijie.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class TargetActivity extends AppCompatActivity {

    private EditText userNameInput, mobileInput, addressInput;
    private CardView type1Card, type2Card;
    private Button submitButton;
    /**
     * rankId, orderNumber and orderType come from the Intent in onCreate. userName, userMobile and
     * address are set in submitForm and read again by submitOrder.
     */
    private String rankId, userName, userMobile, address,orderNumber,orderType;
    private TextView orderNumberText;
    public LoadingDialog loadingDialog;
    /**
     * Trims each input, so a field holding only spaces counts as empty. If any of the three is
     * empty, a single toast is shown and nothing is sent.
     */
    private void submitForm() {
        userName = userNameInput.getText().toString().trim();
        userMobile = mobileInput.getText().toString().trim();
        address = addressInput.getText().toString().trim();

        // 检查用户输入的字段
        if (userName.isEmpty() || userMobile.isEmpty() || address.isEmpty()) {
            CommonUtils.showToast(TargetActivity.this, "请输入号码/姓名/地址");
        }else {
            submitOrder();
        }
    }
    /**
     * The dialog is dismissed on both outcomes. On an answer the server's msg is shown, and the
     * screen closes only when the code is 1.
     */
    public void submitOrder() {
        // 显示 loading 动画
        loadingDialog.show();
        // rankId is the value from the Intent, not a user input; the other three are the trimmed
        // texts from submitForm.
        FormBody formBody = new FormBody.Builder()
                .add("rankId", rankId)
                .add("username", userName)
                .add("user_mobile", userMobile)
                .add("game_address", address)
                .build();
        ApiClient.post("/api/Turntabled/Game_id", formBody, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // code and msg are read here, on the callback's thread, so the posted Runnable
                // only has to touch views.
                JsonObject resJson = gson.fromJson(response, JsonObject.class);
                int code = resJson.get("code").getAsInt();
                String msg = resJson.get("msg").getAsString();
                // A Handler on the main Looper moves the dismiss, toast and finish onto the UI
                // thread, where view calls must run.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        CommonUtils.showToast(TargetActivity.this, msg);
                        // Any other code keeps the screen open with the inputs as typed, so the
                        // form can be sent again.
                        if (code == 1) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows a fixed message and leaves the screen and inputs
                // unchanged.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 隐藏 loading 动画
                        loadingDialog.dismiss();
                        CommonUtils.showToast(TargetActivity.this, "网络请求失败");
                    }
                });
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);
        new StatusBarHelper(this).setup();
        CommonUtils.setupBackButton(this);
        userNameInput = findViewById(R.id.user_name);
        mobileInput = findViewById(R.id.mobile);
        type1Card = findViewById(R.id.type_1);
        type2Card = findViewById(R.id.type_2);
        orderNumberText = findViewById(R.id.order_numberid);
        submitButton = findViewById(R.id.button);
        // 初始化 loading dialog
        loadingDialog = new LoadingDialog(this);

        // 获取传入的参数
        rankId = getIntent().getStringExtra("rankId");
        // A missing type extra gives null. The constant-first equals below then takes the form
        // branch instead of throwing.
        orderType = getIntent().getStringExtra("type");
        orderNumber = getIntent().getStringExtra("order_number");

        if ("1".equals(orderType)) {
            type1Card.setVisibility(View.VISIBLE);
            type2Card.setVisibility(View.GONE);
            // String.format prints a missing extra as the text null.
            orderNumberText.setText(String.format("订单号：%s", orderNumber));
            TextView nameText = findViewById(R.id.order_name);
            nameText.setText(String.format("姓　名：%s",getIntent().getStringExtra("order_name")));
            TextView mobileText = findViewById(R.id.order_mobile);
            mobileText.setText(String.format("手机号：%s",getIntent().getStringExtra("order_mobile")));
            TextView addressText = findViewById(R.id.order_address);
            addressText.setText(String.format("地　址：%s",getIntent().getStringExtra("order_address")));
            // With the button hidden, this type offers no way to reach submitForm.
            submitButton.setVisibility(View.GONE);
        } else {
            type1Card.setVisibility(View.GONE);
            type2Card.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }

        // This check runs after the layout is chosen. Without a rankId the screen is closed, but
        // the rest of onCreate still runs, because finish() only schedules the close.
        if (rankId != null) {
            Toast.makeText(this, "收到的ID: " + rankId, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "未收到 ID", Toast.LENGTH_SHORT).show();
            finish(); // 如果没有 ID，结束当前活动
        }

        // 设置 Button 点击事件
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();  // 提交表单
            }
        });
        // Looked up after the click listener is set. That still works, because clicks arrive only
        // after onCreate returns, and submitForm is the first code to read it.
        addressInput = findViewById(R.id.address);

    }
}
