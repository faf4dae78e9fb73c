/*
 * Loads the invite code stored under "inviteCode" in the private "appData" preferences, logs it,
 * and puts it in an editable text field.
 */
package com.zenrira.yixun.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.yxrj.xintongshijie.R;

public class TestActivity extends AppCompatActivity {


    private EditText inviteCodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // 初始化视图控件
        inviteCodeInput = findViewById(R.id.editText);

        // getString returns null when no code has been saved. The null check below only gates the
        // stdout print; setText gets the value either way.
        SharedPreferences prefs = getSharedPreferences("appData", MODE_PRIVATE);
        String inviteCode = prefs.getString("inviteCode", null);
        Log.i("TAG", "邀请码: "+inviteCode);
        if (inviteCode != null) {
            System.out.println("邀请码: " + inviteCode);
        }
        inviteCodeInput.setText(inviteCode);
    }



}
