/*
 * Lets the user edit and save a name, mobile number and address. onCreate fills the three inputs
 * from the cached UserInfoManager record and wires the button to validateAndSubmit, which trims
 * the inputs into fields and stops with a toast if any is empty. submitAddress then posts them as
 * a form while a loading dialog shows; the response's code and msg are read, and the dialog,
 * toast, user-info refresh and closing are posted to the main looper.
 */
package com.zenrira.yixun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.manager.UserInfoManager;
import com.yxrj.xintongshijie.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AddressActivity extends AppCompatActivity {
    private CardView type1Card;
    private CardView type2Card;
    public LoadingDialog loadingDialog;
    private EditText nameInput;
    private EditText mobileInput;
    private EditText addressInput;
    private Button submitButton;

    /**
     * Trimmed input captured by validateAndSubmit and read by submitAddress when it builds the
     * form, so submitAddress has to run after a validation pass.
     */
    private String name;
    private String mobile;
    private String address;

    private void validateAndSubmit() {
        name = nameInput.getText().toString().trim();
        mobile = mobileInput.getText().toString().trim();
        address = addressInput.getText().toString().trim();
        // Values are trimmed first, so input of only spaces counts as empty: "  " becomes "" and
        // no request is sent.
        if (name.isEmpty() || mobile.isEmpty() || address.isEmpty()) {
            CommonUtils.showToast(this, "请输入号码/姓名/地址");
            return;
        }
        submitAddress();
    }

    public void submitAddress()
    {
        // The dialog is shown before posting and dismissed in both the success and the failure
        // callback.
        loadingDialog.show();

        RequestBody body = new FormBody.Builder()
                .add("game_name", name)
                .add("game_mobile", mobile)
                .add("game_address", address)
                .build();

        String url = "/api/Turntabled/game_address";

        ApiClient.post(url, body, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {

                Log.d("urlget:game_address",response);

                // code and msg are taken out before posting, so the Runnable captures plain values
                // instead of the JSON object.
                JsonObject rj = new Gson().fromJson(response, JsonObject.class);

                int code=rj.get("code").getAsInt();

                String msg = rj.get("msg").getAsString();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        CommonUtils.showToast(AddressActivity.this,msg);
                        // User info is refreshed after every successful response whatever its
                        // code; the screen closes only when the address was saved (code 1).
                        AdRewardManager.fetchUserInfo();
                        if (code == 1) {
                            finish();
                        }
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the dialog closes; no toast appears and the screen
                // stays open with the typed values.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        CommonUtils.setupBackButton(this);
        nameInput = findViewById(R.id.user_name);
        // Each prefill calls getUserInfo again, so the cached user record must already be loaded
        // when this screen opens.
        nameInput.setText(UserInfoManager.getInstance().getUserInfo().getGameName());
        mobileInput = findViewById(R.id.mobile);
        mobileInput.setText(UserInfoManager.getInstance().getUserInfo().getGameMobile());
        type1Card = findViewById(R.id.type_1);
        type2Card = findViewById(R.id.type_2);
        addressInput = findViewById(R.id.address);
        addressInput.setText(UserInfoManager.getInstance().getUserInfo().getGameAddress());
        submitButton = findViewById(R.id.button);
        loadingDialog = new LoadingDialog(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });
    }
}
