/*
 * Static helpers for views and data: null and emptiness tests, an integer field read passed on to
 * CommonUtils, and display texts built from the user held by UserInfoManager. No state is kept;
 * each text helper reads the current user from the manager at the moment it is called.
 */
package com.zenrira.yixun.utils;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.manager.UserInfoManager;

import java.text.DecimalFormat;
import java.util.Collection;

/**
 * Null and empty checks, and the texts of the user's agent and VIP state.
 */
public class ViewUtils {

    /**
     * Only a null test: a fragment that is detached or destroyed but not null still returns true.
     */
    public static boolean isFragmentActive(Fragment fragment) {
        return fragment != null;
    }

    public static int getIntField(JsonObject jsonObj, String fieldName) {
        return CommonUtils.getIntField(jsonObj, fieldName);
    }

    /** "代理" for an agent (userinfo identity 1), else "普通". */
    public static String getDlInfo() {
        return UserInfoManager.getInstance().getUserInfo().getIdentity() == 1 ? "代理" : "普通";
    }

    /** The VIP end time (userinfo skits_endtimes) when there is one, else an offer to open VIP. */
    public static String getVipText() {
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        String endTime = user.getAvatarUrl();
        return endTime == null || endTime.isEmpty() ? "开通会员" : "会员到期:" + endTime;
    }

    /** At most two decimals, none when whole: 12.5 → "12.5", 3 → "3". */
    public static String formatNumber(float number) {
        // A new DecimalFormat is made per call and rounds half-even, so 0.125f gives "0.12"; the
        // decimal separator follows the default locale.
        return new DecimalFormat("0.##").format(number);
    }

    public static boolean isViewAttached(View view) {
        // A view with any parent counts as attached, whether or not that parent is in a window.
        return view != null && view.getParent() != null;
    }

    public static boolean isNullView(View view) {
        return view == null;
    }

    public static boolean isNull(View view) {
        return view == null;
    }

    /** Not null, and for a text or a collection not empty. */
    public static boolean isNotEmpty(Object value) {
        // Text and collection checks come first so that an empty string or list gives false; null
        // fails both instanceof tests and reaches the last line, and any other object, even an
        // empty map or array, is true when not null.
        if (value instanceof CharSequence) return ((CharSequence) value).length() > 0;
        if (value instanceof Collection) return !((Collection<?>) value).isEmpty();
        return value != null;
    }

    public static boolean isValid(Object value) {
        return value != null;
    }
}
