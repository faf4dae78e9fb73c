/*
 * Keeps the inviter's code in private preferences. refresh copies a matching clipboard text into
 * them, and both getters read it back.
 */
package com.zenrira.yixun.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The inviter's code, kept in the "appData" preferences under "inviteCode".
 */
public class InviteCodeCache {
    private final Context context;
    private final SharedPreferences prefs;

    public InviteCodeCache(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
    }

    public String getInviteCode() {
        // When nothing has been stored, this returns the default given here.
        return prefs.getString("inviteCode", "");
    }

    /**
     * Same value as getInviteCode.
     */
    public String getCode() {
        return getInviteCode();
    }

    /**
     * Stores the clipboard text when it is an invite code (six digits, as the register form takes).
     */
    public void refresh() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // A missing clipboard service, an empty clipboard or a clip without items stores nothing.
        if (clip == null || clip.getItemCount() == 0) return;
        CharSequence text = clip.getItemAt(0).getText();
        // matches needs the whole text to be exactly six digits. "123456" is stored, while
        // "1234567" or " 123456" is ignored and leaves any earlier code in place.
        if (text != null && text.toString().matches("\\d{6}")) {
            prefs.edit().putString("inviteCode", text.toString()).apply();
        }
    }
}
