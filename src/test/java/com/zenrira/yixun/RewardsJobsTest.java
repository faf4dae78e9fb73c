/*
 * Drives the rewards screens end to end under Robolectric against the test backend. Each test logs
 * a fresh user in, taps views on the welfare tab, the sign-in page, the ad tasks, the wheel and
 * its records, then waits for dialogs, toasts or screen text. It checks the points balance read
 * back from the server's user info. Server state is arranged through direct http calls with the
 * session token, through backend hooks, and through earnElsewhere and watchElsewhere, which count
 * ads outside the app under test. Tests that change a backend setting or the base URL write the
 * old value back in finally, so later tests see the defaults.
 */
package com.zenrira.yixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yxrj.xintongshijie.R;
import com.zenrira.yixun.activity.BackupsBigTurntableActivity;
import com.zenrira.yixun.activity.BigTurntableActivity;
import com.zenrira.yixun.activity.BigTurntableDetailsActivity;
import com.zenrira.yixun.activity.ContentActivity;
import com.zenrira.yixun.activity.SigmobActivity;
import com.zenrira.yixun.activity.TargetActivity;
import com.zenrira.yixun.activity.WatchAdActivity;
import com.zenrira.yixun.newmod.episode.DramaHomeMod2Fragment;
import com.zenrira.yixun.fragment.SigninUserFragment;
import com.zenrira.yixun.fragment.WelfareFragment;
import com.zenrira.yixun.manager.TokenManager;
import com.zenrira.yixun.manager.UserInfoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** J9-J14: daily sign-in, ad tasks, lucky wheel, prize records and claim, backup wheel and SDK test screen, welfare hub. */
public class RewardsJobsTest extends AppTest {
    /**
     * Suffix for the transid sent by earnElsewhere. It is static and pre-incremented, so no two
     * calls in this class send the same id, starting with other1.
     */
    private static int transId;


    /** J9: day 1 pays its points and counts one day; a second sign-in the same day is refused; the next day pays day 2. */
    @Test
    public void signInPaysOncePerDayInOrder() {
        String mobile = newUser();
        MainActivity main = loginAs(mobile);
        View page = signInPage(main);
        page.findViewById(R.id.signin1).performClick();
        // A single sign-in leaves the balance at exactly 100, so the fresh user started at zero
        // and day 1 is worth 100 points.
        waitUntil("the sign-in dialog", () -> dialogText().contains("今日签到+ 100积分,已连续签到1天"));
        assertTrue(texts(page).contains("已经连续签到1天"));
        assertEquals(100, user().get("gold").getAsInt());
        // Lets just over a second pass before the next tap. The same pause comes before repeated
        // taps throughout these tests, keeping clicks apart in time.
        settle(1100);
        // The sign-in dialog offers a video for more points. Watching it adds another 100, giving
        // 200, and the page's aggregated ad count reads 1 of 20.
        waitForDialog("看视频领更多积分").findViewById(R.id.show_video).performClick();
        waitUntil("the ad reward", () -> dialogText().contains("恭喜获得 100 积分"));
        // page is reassigned later in this test, so the lambda needs this effectively final copy.
        View signIn = page;
        waitUntil("the ad count", () -> texts(signIn).contains("聚合商 (1/20)"));
        assertEquals(200, user().get("gold").getAsInt());

        settle(1100);
        // The claimed day is not sent again; the next day is, and the server refuses it today.
        page.findViewById(R.id.signin1).performClick();
        // Asserted at once rather than awaited, because this refusal shows without a server round
        // trip.
        assertEquals("已经签到\n不可再次点击", toast());
        page.findViewById(R.id.signin2).performClick();
        waitUntil("the refusal", () -> "今日已签到".equals(toast()));
        // The refused attempt must leave both the one-day streak and the 200-point balance
        // unchanged.
        assertTrue(texts(page).contains("已经连续签到1天"));
        assertEquals(200, user().get("gold").getAsInt());

        // backend.nextSignInDay moves this account on by a day on the server. The app sees it only
        // once its cached user info reports one signed day, so the page is fetched again after
        // that.
        backend.nextSignInDay(mobile);
        waitUntil("the signed day in the app", () -> UserInfoManager.getInstance().getUserInfo().getSignIn() == 1);
        page = signInPage(main);
        // Day 2 shows its 150-point reward before it is claimed, and after the claim the balance
        // is 200 + 150 = 350.
        assertTrue(texts(page).contains("积分 150"));
        settle(1100);
        page.findViewById(R.id.signin2).performClick();
        waitUntil("day 2", () -> dialogText().contains("今日签到+ 150积分,已连续签到2天"));
        assertEquals(350, user().get("gold").getAsInt());
    }

    /**
     * A failed sign-in request must show the network error, leave the streak at zero, and leave
     * the day open for a normal claim afterwards.
     */
    @Test
    public void signInWithoutNetworkSaysSoAndKeepsTheDayOpen() {
        MainActivity main = loginAs(newUser());
        View page = signInPage(main);
        settle(1100);
        // Points the app at a port where nothing listens, so the request fails. finally restores
        // the backend URL even if the wait times out; otherwise every later test would call the
        // dead address.
        System.setProperty("api.baseUrl", "http://127.0.0.1:1/");
        try {
            page.findViewById(R.id.signin1).performClick();
            waitUntil("the network error", () -> "网络请求失败".equals(toast()));
        } finally {
            System.setProperty("api.baseUrl", backend.baseUrl());
        }
        // The failure must not mark day 1 as done: the streak still reads zero and a second tap
        // pays the day-1 reward.
        assertTrue(texts(page).contains("已经连续签到0天"));
        settle(1100);
        page.findViewById(R.id.signin1).performClick();
        waitUntil("the sign-in dialog", () -> dialogText().contains("今日签到+ 100积分,已连续签到1天"));
    }

    /** J10: a watched ad shows the reward dialog and raises the counts; at the daily limit the button is done. */
    @Test
    public void watchedAdPaysUntilTheLimit() {
        MainActivity main = loginAs(newUser());
        // task2 on the welfare tab starts the ad tasks screen, and follow returns the activity
        // that was started.
        Activity ads = follow(welfareTask(main, R.id.task2));
        assertTrue(ads instanceof WatchAdActivity);
        // A new user starts at 0 of 20 aggregated ads.
        waitUntil("the counts", () -> screen(ads).contains("看广告 (0/20)"));

        ads.findViewById(R.id.signin_ad).performClick();
        waitUntil("the reward dialog", () -> dialogText().contains("恭喜获得 100 积分"));
        waitUntil("the new count", () -> screen(ads).contains("看广告 (1/20)"));
        assertEquals(100, user().get("gold").getAsInt());

        // ad_ks is the per-network button for ks. After its ad, the test waits for its label and
        // enabled state to return before it checks the count.
        TextView ks = ads.findViewById(R.id.ad_ks);
        ks.performClick();
        waitUntil("the ks reward", () -> user().get("gold").getAsInt() == 200);
        waitUntil("the ks button back", () -> "去完成".contentEquals(ks.getText()) && ks.isEnabled());
        waitUntil("the ks count", () -> screen(ads).contains("快手 (1/10)"));

        // Nine more ks ads counted through the backend bring ks to 1 + 9 = 10, its limit. The next
        // tap only marks the button done and pays nothing, so the balance stays at 200.
        watchElsewhere("ks", 9);
        settle(1100);
        ks.performClick();
        waitUntil("the limit", () -> "已完成".contentEquals(ks.getText()));
        assertFalse(ks.isEnabled());
        assertEquals(200, user().get("gold").getAsInt());

        // The sign-in page's ad button shares the aggregated count. After the one ad from the
        // tasks screen it shows 2 of 20 and pays another 100, giving 300.
        View page = signInPage(main);
        page.findViewById(R.id.signin_ad).performClick();
        waitUntil("the sign-in page's ad reward", () -> user().get("gold").getAsInt() == 300);
        waitUntil("its count", () -> texts(page).contains("(2/20)"));

        // At the daily limit the sign-in page's button is done, and so is the ad tasks page's.
        watchElsewhere("all", 18);
        View full = signInPage(main);
        waitUntil("the full count", () -> texts(full).contains("聚合商 (20/20)"));
        full.findViewById(R.id.signin_ad).performClick();
        // At the limit the tap is handled without a server answer, so the label and disabled state
        // are checked straight after the click.
        assertEquals("已完成", ((TextView) full.findViewById(R.id.signin_ad)).getText().toString());
        assertFalse(full.findViewById(R.id.signin_ad).isEnabled());
        Activity tasks = follow(welfareTask(main, R.id.task2));
        waitUntil("the full count", () -> screen(tasks).contains("看广告 (20/20)"));
        TextView all = tasks.findViewById(R.id.signin_ad);
        all.performClick();
        assertEquals("已完成", all.getText().toString());
        assertFalse(all.isEnabled());
        // Only the tasks screen's limit toast is checked; it is the latest toast after this tap.
        assertEquals("广告次数已上限", toast());
    }

    /** J11: an ad earns an ad draw that spins the wheel; a points draw needs enough points. */
    @Test
    public void wheelSpinsByAdDrawAndByPoints() {
        MainActivity main = loginAs(newUser());
        // task3 starts the big wheel.
        Activity wheel = follow(welfareTask(main, R.id.task3));
        assertTrue(wheel instanceof BigTurntableActivity);
        // yx04 shows the remaining ad draws and yx05 the remaining points draws. Both are compared
        // as whole strings.
        TextView adDraws = wheel.findViewById(R.id.yx04);
        TextView pointDraws = wheel.findViewById(R.id.yx05);

        // One ad through yx_bu01 grants one ad draw. backend.nextPrize fixes the next spin's
        // outcome: prize 5 pays 500 on top of the ad's 100, giving 600.
        wheel.findViewById(R.id.yx_bu01).performClick();
        waitUntil("the ad draw", () -> adDraws.getText().toString().equals("观看广告抽奖（剩余1次）"));
        backend.nextPrize(5);
        wheel.findViewById(R.id.iv_pointer).performClick();
        waitUntil("the prize", () -> "恭喜中奖：5\n奖品名称：500积分".equals(toast()));
        assertEquals("观看广告抽奖（剩余0次）", adDraws.getText().toString());
        assertEquals(600, user().get("gold").getAsInt());

        // yx_bu02 opens a payment dialog quoting 1000 points per points draw. Confirming it with
        // 600 points still leaves 0 draws, so the spin is refused.
        wheel.findViewById(R.id.yx_bu02).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(texts(pay.getWindow().getDecorView()).contains("支付1000积分"));
        pay.findViewById(R.id.closure).performClick();
        waitUntil("the points draws", () -> pointDraws.getText().toString().equals("切换积分抽奖（剩余0次）"));
        wheel.findViewById(R.id.iv_pointer).performClick();
        waitUntil("the refusal", () -> "积分不足".equals(toast()));

        // Four ads elsewhere add 400, raising 600 to exactly 1000. That buys one points draw, and
        // after paying 1000 and winning prize 7, worth 100, the balance is 100.
        earnElsewhere(4);
        wheel.findViewById(R.id.yx_bu02).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.closure).performClick();
        waitUntil("one points draw", () -> pointDraws.getText().toString().equals("切换积分抽奖（剩余1次）"));
        backend.nextPrize(7);
        wheel.findViewById(R.id.iv_pointer).performClick();
        waitUntil("the points prize", () -> "恭喜中奖：7\n奖品名称：100积分".equals(toast()));
        assertEquals(100, user().get("gold").getAsInt());

        // yx02 opens the rules page in ContentActivity.
        wheel.findViewById(R.id.yx02).performClick();
        Activity rules = follow(wheel);
        assertTrue(rules instanceof ContentActivity);
        assertTrue(screen(rules).contains("活动规则"));
    }

    /** J11: once the wheel's ads reach the configured limit, its ad button is done and starts no ad. */
    @Test
    public void wheelAdButtonStopsAtTheAdLimit() {
        // backend.setting returns the previous value, which finally writes back so that other
        // tests keep the default ad limit.
        String limit = backend.setting("max_show_reward", "1");
        try {
            MainActivity main = loginAs(newUser());
            Activity wheel = follow(welfareTask(main, R.id.task3));
            TextView adDraws = wheel.findViewById(R.id.yx04);
            TextView ad = wheel.findViewById(R.id.yx_bu01);
            // With a limit of 1, the first tap earns a draw and the second is refused. The label
            // and enabled state change at once, while the limit toast arrives later and is
            // awaited.
            ad.performClick();
            waitUntil("the ad draw", () -> adDraws.getText().toString().equals("观看广告抽奖（剩余1次）"));
            ad.performClick();
            assertEquals("已完成", ad.getText().toString());
            assertFalse(ad.isEnabled());
            waitUntil("the limit", () -> "广告次数已上限".equals(toast()));
        } finally {
            backend.setting("max_show_reward", limit);
        }
    }

    /** J12: a won item shows in the prize records; claiming it with name, mobile and address stores the order. */
    @Test
    public void wonItemIsClaimedWithAnAddress() throws InterruptedException {
        MainActivity main = loginAs(newUser());
        Activity wheel = follow(welfareTask(main, R.id.task3));
        // One ad elsewhere gives the draw used by this spin, and prize 1 is forced: an item, not
        // points.
        earnElsewhere(1);
        backend.nextPrize(1);
        wheel.findViewById(R.id.iv_pointer).performClick();
        waitUntil("the prize", () -> "恭喜中奖：1\n奖品名称：蓝牙耳机".equals(toast()));

        wheel.findViewById(R.id.yx03).performClick();
        Activity records = follow(wheel);
        assertTrue(records instanceof BigTurntableDetailsActivity);
        RecyclerView list = records.findViewById(R.id.withdraw_log);
        waitUntil("the record", () -> screen(records).contains("奖品：蓝牙耳机") && list.getChildCount() == 1);
        // status_id on the single record row opens the claim form.
        list.getChildAt(0).findViewById(R.id.status_id).performClick();
        Activity form = follow(records);
        assertTrue(form instanceof TargetActivity);

        // Submitting with empty fields is refused on the form itself, before any request.
        form.findViewById(R.id.button).performClick();
        assertEquals("请输入号码/姓名/地址", toast());
        ((EditText) form.findViewById(R.id.user_name)).setText("张三");
        ((EditText) form.findViewById(R.id.mobile)).setText("13912345678");
        ((EditText) form.findViewById(R.id.address)).setText("北京市朝阳区1号");
        form.findViewById(R.id.button).performClick();
        // The form finishes once the server accepts the claim. The first row of game_list must
        // then carry the typed name, mobile, address and type 1, and the records screen must show
        // its creation time.
        waitUntil("the claim", () -> form.isFinishing());
        JsonObject row = JsonParser.parseString(http("api/Turntabled/game_list?limit=20&page=1", token(), null))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(screen(records).contains("时间：" + row.get("createtime").getAsString()));
        assertEquals("张三", row.get("nickname").getAsString());
        assertEquals("13912345678", row.get("mobile").getAsString());
        assertEquals("北京市朝阳区1号", row.get("game_address").getAsString());
        assertEquals("1", row.get("type").getAsString());

        // Reopening the wheel shows the winners ticker, which must list the won item.
        Activity again = follow(welfareTask(main, R.id.task3));
        waitUntil("the winners ticker", () -> screen(again).contains("奖品：蓝牙耳机"));
        RecyclerView.Adapter<?> winners = ((RecyclerView) again.findViewById(R.id.withdraw_log)).getAdapter();
        int rows = winners.getItemCount();
        // One refresh comes in; the clock stands still while its answer is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Polls at most 40 times, 25 ms apart (about one second of real time). It idles the main
        // looper without moving its clock, so a network answer can be delivered, and the count
        // must still equal the count before the refresh.
        for (int i = 0; i < 40 && winners.getItemCount() == rows; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, winners.getItemCount());
    }

    /** J12: the prize records load one page per fling, and page on again after the user returns. */
    @Test
    public void prizeRecordsPageOnePagePerFling() {
        // 41 ads elsewhere, followed by 41 game calls with type 0, create 41 prize records for the
        // list to page through.
        loginAs(newUser());
        earnElsewhere(41);
        for (int i = 0; i < 41; i++) {
            http("api/Turntabled/game", token(), Map.of("type", "0"));
        }
        ActivityController<BigTurntableDetailsActivity> records = Robolectric.buildActivity(BigTurntableDetailsActivity.class).setup();
        RecyclerView list = records.get().findViewById(R.id.withdraw_log);
        // The first screen holds 40 items, two pages of 20. One fling loads the third page with
        // the 41st record, and a further fling past the end must not break the list.
        assertEquals(40, pagedOnce(records.get(), R.id.withdraw_log));
        fling(list);
        waitUntil("page 3", () -> list.getAdapter().getItemCount() == 41);
        fling(list);
        settle(500);

        // Stopping and restarting the activity resets the list to page 1 (20 items), and a fling
        // pages on from there, page 2 giving 40.
        records.pause().stop().restart().start().resume();
        waitUntil("page 1 again", () -> list.getAdapter().getItemCount() == 20);
        fling(list);
        waitUntil("page 2 again", () -> list.getAdapter().getItemCount() == 40);
    }

    /** J13: the backup wheel spins to a prize; the SDK test screen initialises, loads and plays an ad. */
    @Test
    public void backupWheelAndSdkTestScreenRun() {
        loginAs(newUser());
        // Binding a withdrawal account and withdrawing 0.3 creates a pending withdrawal, which the
        // backup wheel lists. The ads first give the account points to withdraw.
        earnElsewhere(30);
        http("api/user/bind_alipay", token(), Map.of("alipayaccount", "a@example.com", "alipayname", "张三", "alipay_weixin", "0"));
        http("api/ad/withdraw", token(), Map.of("num", "0.3"));
        Activity backup = launch(BackupsBigTurntableActivity.class);
        waitUntil("the withdraw record", () -> screen(backup).contains("审核中"));
        backup.findViewById(R.id.iv_pointer).performClick();
        // The prize is not forced here, so only the toast's prefix is checked.
        waitUntil("the prize", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("恭喜中奖："));

        Activity sdk = launch(SigmobActivity.class);
        // The SDK test screen is driven by its load, show and display buttons. Success is read
        // from ShadowLog, where the reward message is expected.
        sdk.findViewById(R.id.bt_load_ad).performClick();
        sdk.findViewById(R.id.bt_show_ad).performClick();
        settle(300);
        sdk.findViewById(R.id.bt_display_ad).performClick();
        waitUntil("the reward", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("广告获取奖励")));
    }

    /** J14: the welfare tab opens the sign-in page, the ad tasks, the wheel and the episodes. */
    @Test
    public void welfareHubOpensEachTask() {
        MainActivity main = loginAs(newUser());
        // task2 and task3 start activities, while task1 and task4 replace the fragment in
        // MainActivity's content container, so those two are awaited as fragments.
        assertTrue(follow(welfareTask(main, R.id.task2)) instanceof WatchAdActivity);
        assertTrue(follow(welfareTask(main, R.id.task3)) instanceof BigTurntableActivity);
        welfareTask(main, R.id.task1);
        waitUntil("the sign-in page", () -> shown(main) instanceof SigninUserFragment);
        welfareTask(main, R.id.task4);
        waitUntil("the episodes", () -> shown(main) instanceof DramaHomeMod2Fragment);
    }

    // ---------------------------------------------------------------- helpers

    private static Fragment shown(MainActivity main) {
        // The fragment now in the content container, or null while none is attached.
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Opens the welfare tab from the bottom bar and taps one of its tasks; returns MainActivity. */
    private static MainActivity welfareTask(MainActivity main, int task) {
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_nv)).setSelectedItemId(R.id.goods_but);
        // Selecting the tab is asynchronous. The task view is looked up only once WelfareFragment
        // has created its view; until then getView would return null.
        waitUntil("the welfare tab", () -> shown(main) instanceof WelfareFragment && shown(main).getView() != null);
        shown(main).getView().findViewById(task).performClick();
        return main;
    }

    /**
     * Opens the sign-in task and returns the sign-in fragment's root view after a further 300 ms
     * settle. Tests fetch it again after server-side changes rather than reuse an older view.
     */
    private static View signInPage(MainActivity main) {
        welfareTask(main, R.id.task1);
        waitUntil("the sign-in page", () -> shown(main) instanceof SigninUserFragment && shown(main).getView() != null);
        settle(300);
        return shown(main).getView();
    }

    /**
     * The session token stored at login. The direct http calls use it to act as the same user.
     */
    private static String token() {
        return TokenManager.getInstance().getToken();
    }

    /**
     * Reads the user's current record from the server rather than the app, so balance checks see
     * what the backend actually credited.
     */
    private static JsonObject user() {
        return JsonParser.parseString(http("api/user/userinfo", token(), null)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("userinfo");
    }

    /** Rewarded ads watched on another device of the same account: 100 points and one ad draw each. */
    private static void earnElsewhere(int ads) {
        // Each call sends a fresh transid: other1, other2 and so on.
        for (int i = 0; i < ads; i++) {
            http("api/ad/adaward_sigmob", token(), Map.of("isreward", "true", "transid", "other" + (++transId)));
        }
    }

    /** Ads of one network counted on another device of the same account. */
    private static void watchElsewhere(String network, int ads) {
        // Each round first names the network to count against, then records one watched ad.
        // Passing all raises the aggregated count.
        for (int i = 0; i < ads; i++) {
            http("api/ad/SkitsUnlock_time_text", token(), Map.of("diff_ad_num", network));
            http("api/ad/watchAd_sigmob", token(), Map.of());
        }
    }

    /**
     * Joins the text of every dialog still showing. Dismissed dialogs add nothing, so waits only
     * match dialogs that are on screen.
     */
    private static String dialogText() {
        StringBuilder sb = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            sb.append(d.isShowing() ? texts(d.getWindow().getDecorView()) : "");
        }
        return sb.toString();
    }

}
