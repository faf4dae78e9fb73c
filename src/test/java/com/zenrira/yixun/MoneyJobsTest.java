/*
 * Runs the money flows end to end against the test backend: binding payout accounts, withdrawing
 * and transferring gold, and buying VIP with points, Alipay or WeChat. It also covers the mine
 * page and the log, ranking, team, notice and settings screens it opens. Tests set up state with
 * backend helpers and direct http calls, act through the UI, then compare the screens with
 * userinfo read back from the server. mine, vipTab and tab open a fragment by its tag and wait
 * until it is visible; open, waitToast and waitText wrap clicks and polling. Gallery answers the
 * avatar picker's lookup of the chosen image.
 */
package com.zenrira.yixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yxrj.quyingshijie.wxapi.WXEntryActivity;
import com.yxrj.quyingshijie.wxapi.WXPayEntryActivity;
import com.yxrj.xintongshijie.R;
import com.zenrira.yixun.Item.RankGoldItem;
import com.zenrira.yixun.activity.ArticleActivity;
import com.zenrira.yixun.activity.HelpActivity;
import com.zenrira.yixun.activity.MemberActivity;
import com.zenrira.yixun.activity.PaymentSuccesseActivity;
import com.zenrira.yixun.activity.RankActivity;
import com.zenrira.yixun.activity.RankTypeActivity;
import com.zenrira.yixun.activity.SubsidygoldActivity;
import com.zenrira.yixun.activity.TestActivity;
import com.zenrira.yixun.activity.TransferActivity;
import com.zenrira.yixun.activity.TransferDetailsActivity;
import com.zenrira.yixun.activity.WithdrawLogActivity;
import com.zenrira.yixun.adapter.RankGoldLogAdapter;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.manager.UserInfoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J15-J24: withdraw, bindings, transfer, VIP purchase, the mine page and the screens it opens. */
public class MoneyJobsTest extends AppTest {


    /** The mine tab, opened from the bottom bar as a person opens it; returns its view. */
    static View mine(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_nv)).setSelectedItemId(R.id.mine);
        // Selecting the bar item only starts the switch; tab waits until MINE_FRAGMENT exists and
        // is visible before returning its view.
        return tab(main, "MINE_FRAGMENT");
    }

    /** Taps a view and returns the activity it starts. */
    static Activity open(Activity from, View view) {
        // follow returns the activity started by the click. A click that starts nothing is left to
        // follow to handle.
        view.performClick();
        return follow(from);
    }

    /** Whether a toast with the text was shown, plain or in the app's own toast layout. */
    static boolean toasted(String text) {
        // showedToast only matches toasts created with plain text. Toasts with a custom view are
        // searched below through their toast_text view.
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // A toast with no custom view gives null here and is skipped.
            TextView view = t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
            // contentEquals compares the characters of any CharSequence, so a styled text still
            // matches the plain string.
            if (view != null && text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }

    static void waitToast(String text) {
        waitUntil("toast " + text, () -> toasted(text));
    }

    static void waitText(Activity activity, String text) {
        // The description names both the text and the activity's class, so a timeout says which
        // screen lacked which text.
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> screen(activity).contains(text));
    }


    static void clickDialogButton(int which) {
        // Only the most recent dialog is used, so the caller must click just after the dialog it
        // means has opened; which is one of AlertDialog's BUTTON_ constants.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
    }

    @Test
    public void bindAlipayThenWithdrawWhatTheGoldCovers() {
        String mobile = newUser();
        // 4000 gold is enough for the 0.3 amount (3000) but not for 0.5 (5000), which drives both
        // toasts below.
        backend.addGold(mobile, 4000);
        MainActivity main = loginAs(mobile);
        Activity site = open(main, mine(main).findViewById(R.id.fun13));
        Activity bind = open(site, site.findViewById(R.id.withdraw_icon));
        // The token is read once the binding screen is open. No log line so far may contain it.
        String session = UserInfoManager.getInstance().getUserInfo().getToken();
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(session)));
        ((EditText) bind.findViewById(R.id.alipayaccount)).setText("pay@example.com");
        ((EditText) bind.findViewById(R.id.alipayname)).setText("张三");
        // The bound account is then read back from the server, so a toast without a stored account
        // still fails the test.
        bind.findViewById(R.id.button).performClick();
        waitToast("绑定成功");
        assertEquals("pay@example.com", userinfo(mobile).get("alipayaccount").getAsString());

        // fun1 switches to CHANGE_FRAGMENT; its list must show all six amounts before row 0 and
        // row 1 can be clicked.
        mine(main).findViewById(R.id.fun1).performClick();
        RecyclerView amounts = tab(main, "CHANGE_FRAGMENT").findViewById(R.id.change_recycler);
        waitUntil("the amounts", () -> amounts.getChildCount() == 6);
        amounts.getChildAt(1).findViewById(R.id.change_click).performClick(); // 0.5元 = 5000 points
        // 4000 is below the 5000 points needed for 0.5, so no withdrawal may be sent.
        waitToast("积分不足");
        amounts.getChildAt(0).findViewById(R.id.change_click).performClick(); // 0.3元 = 3000 points
        // The withdraw button asks for confirmation first; the positive button submits the
        // request.
        main.findViewById(R.id.ll_withdraw).performClick();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitToast("提现申请已提交");
        // 4000 − 3000 = 1000, which the main screen shows as 1000.0.
        waitText(main, "1000.0");

        // The withdraw log must list the 0.3 request, and the server must hold the same 1000 gold.
        Activity log = open(main, mine(main).findViewById(R.id.fun2));
        assertEquals(WithdrawLogActivity.class, log.getClass());
        waitText(log, "0.3");
        assertEquals(1000, userinfo(mobile).get("gold").getAsInt());
    }

    @Test
    public void withdrawNeedsABoundAccount() {
        String mobile = newUser();
        backend.addGold(mobile, 4000);
        MainActivity main = loginAs(mobile);
        // Same steps as the bound case, but with no account bound: the confirm must end in the
        // binding toast and leave all 4000 gold on the server.
        mine(main).findViewById(R.id.fun1).performClick();
        RecyclerView amounts = tab(main, "CHANGE_FRAGMENT").findViewById(R.id.change_recycler);
        waitUntil("the amounts", () -> amounts.getChildCount() == 6);
        amounts.getChildAt(0).findViewById(R.id.change_click).performClick();
        main.findViewById(R.id.ll_withdraw).performClick();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitToast("请先绑定支付宝账号");
        assertEquals(4000, userinfo(mobile).get("gold").getAsInt());
    }

    @Test
    public void transferGoldAndSeeBothRecords() throws Exception {
        // The recipient is created first, and its numeric id, read from the server, is what the
        // transfer form takes.
        String other = newUser();
        int otherId = userinfo(other).get("id").getAsInt();
        String mobile = newUser();
        backend.addGold(mobile, 500);
        MainActivity main = loginAs(mobile);
        // An explicit intent from main opens the transfer screen directly rather than through the
        // mine page.
        Activity transfer = launch(TransferActivity.class, new Intent(main, TransferActivity.class));
        ((EditText) transfer.findViewById(R.id.other_userid)).setText(String.valueOf(otherId));
        ((EditText) transfer.findViewById(R.id.gold_balance)).setText("900");
        transfer.findViewById(R.id.transfer_button).performClick();
        waitToast("积分不足");
        ((EditText) transfer.findViewById(R.id.gold_balance)).setText("200");
        transfer.findViewById(R.id.transfer_button).performClick();
        // A second quick tap can't send the transfer again while the first is out.
        assertFalse(transfer.findViewById(R.id.transfer_button).isEnabled());
        // After the 200 transfer, 500 − 200 = 300 stay with the sender and 0 + 200 reach the
        // recipient.
        waitToast("转账成功");
        // A successful transfer moves on to TransferDetailsActivity, which shows the outgoing
        // entry.
        Activity details = follow(transfer);
        assertEquals(TransferDetailsActivity.class, details.getClass());
        waitText(details, "转出");
        assertEquals(300, userinfo(mobile).get("gold").getAsInt());
        assertEquals(200, userinfo(other).get("gold").getAsInt());

        // The session is switched to the recipient, whose own details show the incoming 200 as 入账.
        loggedOut();
        loginAs(other);
        Activity theirs = launch(TransferDetailsActivity.class);
        waitText(theirs, "入账");
        // This transfer of 50 back to the first user goes through http, outside the UI, so the
        // open list only shows it after the pull refreshes it.
        http("api/ad/transfer_gold", UserInfoManager.getInstance().getUserInfo().getToken(),
                Map.of("other_userid", String.valueOf(userinfo(mobile).get("id").getAsInt()), "gold_balance", "50"));
        DramaTabsJobsTest.pull(theirs.findViewById(R.id.swipe_refresh_layout));
        waitText(theirs, "转出");
        // The newest entry is expected at row 0, and its status must read 转出.
        TextView out = ((RecyclerView) theirs.findViewById(R.id.transfer_details_log)).getChildAt(0).findViewById(R.id.status);
        assertEquals("转出", out.getText().toString());
        assertTrue(out.getCurrentTextColor() != Color.BLUE);
    }

    @Test
    public void vipByPointsNeedsEnoughGold() {
        // A new user has no gold, so paying by points is refused. settle(3500) leaves time for any
        // late callback, and combo must still be 0.
        String mobile = newUser();
        MainActivity main = loginAs(mobile);
        View vip = vipTab(main);
        vip.findViewById(R.id.payment_button).performClick();
        waitToast("积分不足");
        settle(3500);
        assertEquals(0, userinfo(mobile).get("combo").getAsInt());

        // 100000 − 1000 = 99000 points are spent for the 月卡, which sets combo to 1.
        backend.addGold(mobile, 100000);
        vip.findViewById(R.id.payment_button).performClick();
        Activity done = follow(main);
        assertEquals(PaymentSuccesseActivity.class, done.getClass());
        waitText(done, "月卡");
        JsonObject user = userinfo(mobile);
        assertEquals(1, user.get("combo").getAsInt());
        assertEquals(1000, user.get("gold").getAsInt());
    }

    static View vipTab(MainActivity main) {
        // fun14 switches to the VIP fragment, found by its Vip_Fragment tag.
        mine(main).findViewById(R.id.fun14).performClick();
        return tab(main, "Vip_Fragment");
    }

    /** The view of MainActivity's tab with the tag, once it shows. */
    static View tab(MainActivity main, String tag) {
        // A one-element array lets the lambda store the fragment it found, since a lambda may only
        // capture effectively final locals.
        Fragment[] f = new Fragment[1];
        // Both conditions are needed: a fragment can be in the manager by tag while still hidden
        // or not yet attached.
        waitUntil("the tab " + tag, () -> (f[0] = main.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && f[0].isVisible());
        return f[0].getView();
    }

    @Test
    public void vipByAlipayOnlyWhenPaid() {
        String mobile = newUser();
        MainActivity main = loginAs(mobile);
        View vip = vipTab(main);
        // radioButton2 selects Alipay. With no answer queued, this payment is expected to fail and
        // leave combo at 0.
        vip.findViewById(R.id.radioButton2).performClick();
        vip.findViewById(R.id.payment_button).performClick();
        waitToast("支付失败");
        assertEquals(0, userinfo(mobile).get("combo").getAsInt());

        // Alipay answers paid for the next order: the wallet's answer names that order.
        String before = backend.lastOrderNo();
        // The map is queued first, and the result entry is put into it only once the new order
        // number is known after the click.
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "9000");
        com.alipay.sdk.app.PayTask.answerNextPayment(answer);
        vip.findViewById(R.id.payment_button).performClick();
        // The wait is up to 15 seconds of wall-clock time for the backend to record a new order.
        // Thread.yield lets the order request's thread run, because this loop does not advance the
        // main looper.
        long end = System.currentTimeMillis() + 15000;
        while (backend.lastOrderNo().equals(before) && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        String order = backend.lastOrderNo();
        answer.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + order + "\",\"total_amount\":\"9.9\"}}");
        // Marking the order paid on the backend is what lets the app's check after payment upgrade
        // the user.
        backend.markPaid(order);
        Activity done = follow(main);
        assertEquals(PaymentSuccesseActivity.class, done.getClass());
        waitUntil("the upgrade", () -> userinfo(mobile).get("combo").getAsInt() == 1);
    }

    @Test
    public void vipByWeixinOnlyWhenPaid() throws Exception {
        String mobile = newUser();
        MainActivity main = loginAs(mobile);
        View vip = vipTab(main);
        // The order number before the click lets the wait see the WeChat order appear.
        String before = backend.lastOrderNo();
        vip.findViewById(R.id.radioButton1).performClick();
        vip.findViewById(R.id.payment_button).performClick();
        waitUntil("the WeChat order", () -> !backend.lastOrderNo().equals(before));
        // Once the order exists but nothing is paid, combo must stay 0 after 500 ms.
        settle(500);
        assertEquals(0, userinfo(mobile).get("combo").getAsInt());

        // The order is paid on the backend first. Then a successful PayResp is delivered through
        // WXPayEntryActivity with command type 5, which must lead to PaymentSuccesseActivity with
        // combo 1.
        backend.markPaid(backend.lastOrderNo());
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Activity wx = launch(WXPayEntryActivity.class, fromWeixin(new Intent(main, WXPayEntryActivity.class), resp, 5));
        assertEquals(PaymentSuccesseActivity.class, follow(wx).getClass());
        assertEquals(1, userinfo(mobile).get("combo").getAsInt());
    }

    /** The intent the WeChat app sends back with a response (command 5 pay, 1 auth). */
    static Intent fromWeixin(Intent intent, BaseResp resp, int command) throws Exception {
        // resp.toBundle writes the response's fields as extras; the extras below make the intent
        // look like one returned by the WeChat app.
        Bundle b = new Bundle();
        resp.toBundle(b);
        intent.putExtras(b);
        String content = "weixin://sendresp";
        int sdk = 0x28000000;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdk);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is the value the opensdk's a.a.a returns for the same content, sdk value
        // and package put into the other extras.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        intent.putExtra("_wxapi_command_type", command);
        return intent;
    }

    /** A token of the user's own, as a second device gets it. */
    static String token(String mobile) {
        // The login answer is parsed down data.userinfo.token. An answer without those fields
        // throws, which fails the calling test.
        String login = http("api/user/login", null, Map.of("account", mobile, "password", PASSWORD));
        return JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("userinfo")
                .get("token").getAsString();
    }

    /** The user watches n rewarded ads to the end on a second device. */
    static void watchAds(String mobile, int n) {
        String token = token(mobile);
        for (int i = 0; i < n; i++) {
            // Each reward gets its own transid, made of the mobile and the index; for n = 3 they
            // end in -0, -1 and -2.
            http("api/ad/adaward_sigmob", token, Map.of("isreward", "true", "transid", mobile + "-" + i));
        }
    }

    static String inviteCode(String mobile) {
        return userinfo(mobile).get("invitation_code").getAsString();
    }

    @Test
    public void bindWeixinAndChooseItsChannel() throws Exception {
        String mobile = newUser();
        MainActivity main = loginAs(mobile);
        Activity site = open(main, mine(main).findViewById(R.id.fun13));
        Activity bind = open(site, site.findViewById(R.id.withdraw_icon));
        // radioButton1 selects the WeChat channel, which the server must store as alipay_weixin
        // "1".
        bind.findViewById(R.id.radioButton1).performClick();
        waitUntil("the WeChat channel", () -> "1".equals(userinfo(mobile).get("alipay_weixin").getAsString()));
        // weixinlogin starts the authorisation; the WeChat answer is then delivered by launching
        // WXEntryActivity with a SendAuth response and command type 1.
        bind.findViewById(R.id.weixinlogin).performClick();

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-1";
        launch(WXEntryActivity.class, fromWeixin(new Intent(bind, WXEntryActivity.class), resp, 1));
        waitToast("微信绑定成功");
        assertEquals(1, userinfo(mobile).get("binding_weixin").getAsInt());
        // Both the server record and the app's cached UserInfoManager user must show the binding;
        // reopening the bind screen from site then reads 微信账号已绑定.
        waitUntil("the refreshed user", () -> UserInfoManager.getInstance().getUserInfo().getBindingWeixin() == 1);
        Activity again = open(site, site.findViewById(R.id.withdraw_icon));
        waitText(again, "微信账号已绑定");
    }

    @Test
    public void minePageShowsTheUserAndEditsNameAndAvatar() throws Exception {
        String mobile = newUser();
        backend.addGold(mobile, 1234);
        MainActivity main = loginAs(mobile);
        View mine = mine(main);
        // The default nickname is u followed by the mobile, the same pattern other tests match in
        // lists.
        int id = userinfo(mobile).get("id").getAsInt();
        waitText(main, "UID : " + id);
        assertTrue(screen(main).contains("昵称: u" + mobile));

        mine.findViewById(R.id.update_name).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // find searches the dialog's decor view, since the name dialog's EditText has no id the
        // test uses.
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText("新昵称");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitText(main, "昵称: 新昵称");
        assertEquals("新昵称", userinfo(mobile).get("nickname").getAsString());

        // A small file is written to the cache dir, and its path is what Gallery reports for the
        // picked uri.
        java.io.File image = new java.io.File(main.getCacheDir(), "face.png");
        java.nio.file.Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/7");
        Gallery.path = image.getPath();
        // The provider is registered under the authority media, the host of the content uri, so
        // resolving that uri queries Gallery.
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "media");
        mine.findViewById(R.id.update_avatar).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick;
        // Other activities started by the click are skipped until the ACTION_PICK request is
        // found.
        do {
            pick = shadowOf(main).getNextStartedActivityForResult();
        } while (!Intent.ACTION_PICK.equals(pick.intent.getAction()));
        // Answering that request with RESULT_OK and the uri is what hands the picked image back to
        // the app.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitToast("头像更新成功");
        String avatar = userinfo(mobile).get("avatar").getAsString();
        // The server keeps the uploaded avatar under an /uploads/ path.
        assertTrue(avatar.contains("/uploads/"));

        // From a document provider the image has no file path; the provider's stream is uploaded,
        // also when the user leaves the page before the answer comes.
        Gallery.path = null;
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(image);
            } catch (java.io.FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        mine.findViewById(R.id.update_avatar).performClick();
        do {
            pick = shadowOf(main).getNextStartedActivityForResult();
        } while (!Intent.ACTION_PICK.equals(pick.intent.getAction()));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The mine fragment is removed with commitNow before the upload answers. The server avatar
        // must still change, and settle lets any late callback run.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("MINE_FRAGMENT");
        main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        waitUntil("the new avatar", () -> !avatar.equals(userinfo(mobile).get("avatar").getAsString()));
        settle(500);
    }

    /** The system's media store as far as the picked image goes: its file path in the _data column. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static, so the test can set it before Robolectric creates the provider instance; it
         * stays set across tests until reset.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row holds one value, which fits a projection of one column such as _data.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every uri is reported as image/png.
            return "image/png";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report no rows
            // changed.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A depth-first search that returns the first match in child order, or null when no view in
     * the tree has the type.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void goldLogByTabAndSubsidyLog() {
        String mobile = newUser();
        // The invitee signs up with the first user's invite code, so its ad reward produces a
        // 直推用户…观看广告分红 entry in the first user's log.
        String invitee = newUser(inviteCode(mobile));
        // The day-1 task call gives the 第1天签到奖励 entry, which must stay visible when the log is
        // filtered to own points.
        http("api/ad/task", token(mobile), Map.of("short_video_num", "0", "status", "1", "days", "1"));
        watchAds(invitee, 1);
        MainActivity main = loginAs(mobile);
        Activity log = open(main, mine(main).findViewById(R.id.fun6));
        waitUntil("all points", () -> screen(log).contains("第1天签到奖励")
                && screen(log).contains("直推用户u" + invitee + "观看广告分红"));
        // own_list filters the log to the user's own points, so the dividend entry must disappear.
        log.findViewById(R.id.own_list).performClick();
        waitUntil("only own points", () -> !screen(log).contains("观看广告分红") && screen(log).contains("第1天签到奖励"));

        Activity host = launch(TestActivity.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        // A selected item is bound first. Then the same position gets a new item, and
        // notifyDataSetChanged rebinds it. The row must end as tall as its ll_container, so the
        // earlier bind does not change its layout.
        RankGoldItem ad = new RankGoldItem("", "", "");
        ad.setSelected(true);
        List<RankGoldItem> rows = new ArrayList<>(List.of(ad));
        list.setAdapter(new RankGoldLogAdapter(host, rows));
        settle(300);
        rows.set(0, new RankGoldItem("100", "2026-01-02 10:00", "第1天签到奖励"));
        list.getAdapter().notifyDataSetChanged();
        settle(200);
        View row = list.getChildAt(0);
        assertTrue(texts(row).contains("第1天签到奖励"));
        assertEquals(row.findViewById(R.id.ll_container).getHeight(), row.getHeight());

        // The subsidy screen must show a +10 entry, and the points page opened by fun7 must read
        // 110.
        Activity subsidy = launch(SubsidygoldActivity.class);
        waitText(subsidy, "+10");

        mine(main).findViewById(R.id.fun7).performClick();
        waitText(main, "当前积分：110");
    }

    /** The gold log loads one page per fling; another tab, after the last page of one, pages again. */
    @Test
    public void goldLogPagesOnePagePerFlingInEachTab() {
        String mobile = newUser();
        // 60 ads give 60 log entries, which is three full pages of 20.
        watchAds(mobile, 60);
        MainActivity main = loginAs(mobile);
        Activity log = open(main, mine(main).findViewById(R.id.fun6));
        RecyclerView list = log.findViewById(R.id.rank_goldlog);
        // A full page of 20 shows 21 rows: the page adds a marker row.
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 21);
        fling(list);
        // Waiting for at least 42 and then asserting exactly 42 after settling shows that one
        // fling loaded one page, not two.
        waitUntil("page 2", () -> list.getAdapter().getItemCount() >= 42);
        settle(500);
        assertEquals(42, list.getAdapter().getItemCount());
        fling(list);
        waitUntil("page 3", () -> list.getAdapter().getItemCount() == 63);
        // After the third page, a further fling finds no more entries. Switching to own_list must
        // then start again from a 21-row page 1 and page on a fling.
        fling(list);
        settle(500);

        log.findViewById(R.id.own_list).performClick();
        waitUntil("own page 1", () -> list.getAdapter().getItemCount() == 21);
        fling(list);
        waitUntil("own page 2", () -> list.getAdapter().getItemCount() == 42);
    }

    @Test
    public void longListsLoadEachPageOnce() {
        String mobile = newUser();
        String invitee = newUser(inviteCode(mobile));
        watchAds(invitee, 41);
        // 41 × 3000 + 41 = 123041 covers 41 withdrawals of 0.3 (3000 points each) plus 41
        // transfers of 1.
        backend.addGold(mobile, 41 * 3000 + 41);
        String token = token(mobile);
        // The account is bound through http on channel 2, so the withdrawals below are accepted
        // without using the UI.
        http("api/user/bind_alipay", token, Map.of("alipayaccount", "pay@example.com", "alipayname", "张三", "alipay_weixin", "2"));
        String inviteeId = userinfo(invitee).get("id").getAsString();
        // 41 records in each list make two full pages of 20 plus one more, so one fling after page
        // 1 is expected to show exactly 40.
        for (int i = 0; i < 41; i++) {
            http("api/ad/withdraw", token, Map.of("num", "0.3"));
            http("api/ad/transfer_gold", token, Map.of("other_userid", inviteeId, "gold_balance", "1"));
        }
        loginAs(mobile);
        // At the end of the first page a fling, which drags and then settles, asks for the next page once.
        assertEquals(40, pagedOnce(launch(TransferDetailsActivity.class), R.id.transfer_details_log));
        assertEquals(40, pagedOnce(launch(SubsidygoldActivity.class), R.id.subsidygold_log));

        // A page that fails to load says so and is asked for again on the next fling.
        Activity log = launch(WithdrawLogActivity.class);
        RecyclerView withdraws = log.findViewById(R.id.withdraw_log);
        waitUntil("the first page", () -> withdraws.getAdapter().getItemCount() == 20);
        // Pointing the base URL at port 9 makes the next page request fail. The finally block
        // restores the backend URL, even if the toast never shows.
        System.setProperty("api.baseUrl", "http://127.0.0.1:9/");
        try {
            fling(withdraws);
            waitToast("网络请求失败");
        } finally {
            System.setProperty("api.baseUrl", backend.baseUrl());
        }
        // After the failure, the same page must be requested again on the next fling, giving 40
        // rows.
        assertEquals(40, pagedOnce(log, R.id.withdraw_log));
    }

    @Test
    public void rankingsComeFromTheUsers() {
        String first = newUser();
        String second = newUser();
        // Above the ad gold that other tests give their users, so both lead the board.
        watchAds(first, 300);
        watchAds(second, 200);
        // The second user's rewards are moved three days back, so the daily board below must leave
        // them out.
        backend.earlierAdRewards(second, 3);
        // The inviter gets two invitees, which the members ranking must show as 邀请2人.
        String inviter = newUser();
        newUser(inviteCode(inviter));
        newUser(inviteCode(inviter));
        MainActivity main = loginAs(first);
        Activity rank = open(main, mine(main).findViewById(R.id.fun9));
        waitText(rank, "u" + second);
        // The board first shown is the 总榜 one, and its tab is the chosen one.
        assertEquals(Color.parseColor("#3F51B5"), ((TextView) rank.findViewById(R.id.bu13)).getCurrentTextColor());
        String board = screen(rank);
        // The user with more points must be listed first.
        assertTrue(board, board.indexOf("u" + first) < board.indexOf("u" + second));
        assertTrue(board, board.contains("u" + first + "\n积分：30000") && board.contains("u" + second + "\n积分：20000"));
        // 日榜 (time=1) counts today's gold only: the second user's was earned three days ago.
        rank.findViewById(R.id.bu11).performClick();
        waitUntil("today's board", () -> screen(rank).contains("u" + first + "\n积分：30000"));
        assertFalse(screen(rank), screen(rank).contains("u" + second + "\n积分：20000"));

        Activity byType = launch(RankTypeActivity.class);
        // The top nickname is taken from the rank API for type 0, and RankTypeActivity must show
        // it.
        String top = JsonParser.parseString(http("api/ad/rank?limit=1&page=1&type=0", token(first), null)).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("nickname").getAsString();
        waitText(byType, top);

        Activity people = open(rank, rank.findViewById(R.id.member_people));
        waitText(people, "u" + inviter);
        // The pattern expects the nickname line, any single line, then 邀请2人 on the line after it.
        assertTrue(java.util.regex.Pattern.compile("u" + inviter + "\\n[^\\n]*\\n邀请2人").matcher(screen(people)).find());

        // Once the screen is gone, its banners no longer turn.
        ActivityController<RankActivity> left = Robolectric.buildActivity(RankActivity.class).setup();
        ViewPager2 banners = left.get().findViewById(R.id.viewPager);
        waitUntil("the banners", () -> banners.getAdapter().getItemCount() == 2);
        int shown = banners.getCurrentItem();
        left.pause().stop().destroy();
        // Four seconds of main-looper time pass after destroy, and the shown banner index must not
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(shown, banners.getCurrentItem());
    }

    @Test
    public void teamCountsInvitedUsers() {
        // The first user directly invites two people, and one of them invites a third. The team
        // count must read 2 for direct members and 1 after switching to indirect members.
        String mobile = newUser();
        String direct = newUser(inviteCode(mobile));
        newUser(inviteCode(mobile));
        String indirect = newUser(inviteCode(direct));
        MainActivity main = loginAs(mobile);
        Activity team = open(main, mine(main).findViewById(R.id.fun5));
        waitText(team, "u" + direct);
        assertEquals("2", ((TextView) team.findViewById(R.id.team_total)).getText().toString());
        team.findViewById(R.id.team_indirect).performClick();
        waitText(team, "u" + indirect);
        assertEquals("1", ((TextView) team.findViewById(R.id.team_total)).getText().toString());

        // MemberActivity must list the direct member on its own as well.
        Activity members = launch(MemberActivity.class);
        waitText(members, "u" + direct);
    }

    @Test
    public void noticesAndNoticePageAndServiceDialog() {
        MainActivity main = loginAs(newUser());
        // The start-up notice is recognised by its notifytext view, since other dialogs can also
        // be the latest one.
        waitUntil("the start-up notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.notifytext) != null);
        assertEquals("系统公告", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notifytext)).getText().toString());

        Activity notices = open(main, mine(main).findViewById(R.id.fun4));
        waitText(notices, "提现说明");
        RecyclerView list = notices.findViewById(R.id.help_list);
        // Index 1 of the help list is expected to be the 提现说明 entry.
        Activity page = open(notices, list.getChildAt(1).findViewById(R.id.cardView_title));
        assertEquals("提现说明", ((TextView) page.findViewById(R.id.content_title)).getText().toString());
        // The page body goes in through loadDataWithBaseURL and must state the rate 10000积分=1元,
        // matching 3000 points for 0.3 above.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("10000积分=1元"));

        mine(main).findViewById(R.id.fun12).performClick();
        // Each step is checked before the next: the dialog's webView must exist and have loaded
        // data before its content is read.
        waitUntil("the service dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.webView) != null
                && shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null
                && shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("客服QQ"));
    }

    @Test
    public void settingsHelpInviteAndShare() {
        String mobile = newUser();
        MainActivity main = loginAs(mobile);
        Activity site = open(main, mine(main).findViewById(R.id.fun13));
        Activity help = open(site, site.findViewById(R.id.help_icon));
        assertEquals(HelpActivity.class, help.getClass());
        waitText(help, "如何提现？");
        Activity about = open(site, site.findViewById(R.id.about_us_id));
        waitText(about, "关于我们");

        // The invite poster file is written after login. The invite screen is opened only once the
        // file exists, and must show it in its poster view.
        waitUntil("the invite poster", () -> CommonUtils.posterFile != null && CommonUtils.posterFile.exists());
        Activity invite = open(main, mine(main).findViewById(R.id.fun3));
        waitText(invite, "邀请码：" + inviteCode(mobile));
        waitUntil("the poster shown", () -> ((ImageView) invite.findViewById(R.id.poster)).getDrawable() != null);

        // Sharing needs the WeChat app, which is not here: the share page opens with its article.
        Activity article = launch(ArticleActivity.class);
        assertEquals("https://www.baidu.com/", shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
