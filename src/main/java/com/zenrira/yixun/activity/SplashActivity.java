/*
 * Start screen with no layout. onCreate records the signing certificate's SHA-1 in defaultText,
 * calls CommonUtils.fetchAdContent, and navigates on straight away. The digest hashes the first
 * signature's bytes and writes each byte as two uppercase hex digits.
 */
package com.zenrira.yixun.activity;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrira.yixun.MainActivity;
import com.zenrira.yixun.common.CommonUtils;

import java.security.MessageDigest;

/**
 * Launcher: loads the agreement texts, then opens the login screen when no token is stored, else
 * MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Sent by HttpRequestClient as the "sha1" header of every GET: the SHA-1 of the app's signing
     * certificate. Never null, because OkHttp refuses a null header value.
     */
    public static String defaultText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed before fetchAdContent, so any request it makes already carries the value.
        defaultText = signingCertificateSha1();
        CommonUtils.fetchAdContent();
        // When syncToken returns true the login screen opens; when it returns false, MainActivity
        // opens.
        CommonUtils.navigate(this, CommonUtils.syncToken(this) ? LoginNewAactivity.class : MainActivity.class, true);
    }

    private String signingCertificateSha1() {
        try {
            Signature signature = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())) {
                // "%02X" pads every byte to two digits, so a 20-byte SHA-1 becomes 40 characters.
                // For example, byte 0x0A becomes "0A", and byte -1 becomes "FF".
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
