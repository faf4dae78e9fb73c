/*
 * Drives MainActivity's drama, short-play, novel, game and order tabs under Robolectric, then
 * checks the goods and order adapters and the study and test screens on their own. Each tab test
 * starts from a logged-in MainActivity given by the shared helpers. It switches tabs by tapping
 * visible labels or by selecting a bottom-bar item. It then polls with waitUntil, because
 * fragments and network answers arrive after the tap returns. The static helpers tab, bottomNav
 * and pull are shared with the other test classes; pull replays what a swipe-to-refresh gesture
 * does.
 */
package com.zenrira.yixun;

import static com.zenrira.yixun.DramaJobsTest.dramaHome;
import static com.zenrira.yixun.DramaJobsTest.shown;
import static com.zenrira.yixun.DramaJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.yxrj.xintongshijie.R;
import com.zenrira.yixun.Item.GoodsItem;
import com.zenrira.yixun.Item.GoodsOrderItem;
import com.zenrira.yixun.activity.ProductDetailsActivity;
import com.zenrira.yixun.activity.StudyActivity;
import com.zenrira.yixun.activity.TestActivity;
import com.zenrira.yixun.adapter.GoodsAdapter;
import com.zenrira.yixun.adapter.GoodsOrderAdapter;
import com.zenrira.yixun.fragment.DramaDetailHomeFragment;
import com.zenrira.yixun.fragment.EspMovieFragment;
import com.zenrira.yixun.fragment.EspTVFragment;
import com.zenrira.yixun.fragment.MyFragment;
import com.zenrira.yixun.newmod.GreedySnakeFragment;
import com.zenrira.yixun.newmod.GreedySnakeFragment1;
import com.zenrira.yixun.newmod.episode.DramaHomeMod2Fragment;
import com.zenrira.yixun.newmod.episode.active.DramaDetailActivity;
import com.zenrira.yixun.newmod.novel.NovelFragment;
import com.zenrira.yixun.newmod.shortplay.ShortPlayFragment;

import org.junit.Test;

import java.util.Arrays;

/** J30-J32: recommend feed, short-play tab and channel bar; novel and H5 tabs; goods cards, order rows, study and test screens. */
public class DramaTabsJobsTest extends AppTest {

    /**
     * Reads whichever fragment shown(main) reports at the moment of the call, so a view fetched
     * before a tab switch is never reused after it.
     */
    static View tab(MainActivity main) {
        return shown(main).getView();
    }

    /**
     * setSelectedItemId runs the bar's item-selected listener just as a tap would, so the activity
     * swaps its fragment the same way it does for a user.
     */
    static void bottomNav(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_nv)).setSelectedItemId(item);
    }

    @Test
    public void recommendFeedPlaysThroughTheSdkAndTheChannelBarSwitchesTabs() {
        // Tapping the 推荐 label opens the recommend feed. The wait needs both the fragment type and
        // the first-episode status line, so it cannot pass on the fragment alone before playback
        // text appears.
        MainActivity main = dramaHome();
        tap(tab(main), "推荐");
        waitUntil("the recommend feed", () -> shown(main) instanceof DramaDetailHomeFragment
                && texts(tab(main)).contains("第1集 / 共60集  播放中"));
        assertTrue(texts(tab(main)).contains("归来之后再无她"));
        // 下一部 moves to another series, shown by the new title appearing in the same tab.
        tap(tab(main), "下一部");
        waitUntil("the next drama", () -> texts(tab(main)).contains("云深不知归处"));
        // follow returns the activity that the tap started; the player must open on the drama just
        // switched to, at episode 1 of its 80.
        tap(tab(main), "进入短剧");
        Activity player = follow(main);
        assertTrue(player instanceof DramaDetailActivity);
        waitUntil("the drama's player", () -> screen(player).contains("云深不知归处")
                && screen(player).contains("第1集 / 共80集  播放中"));

        // The channel bar's 电影 and 电视剧 labels each open a placeholder fragment, and 短剧 returns to
        // the drama home.
        tap(tab(main), "电影");
        waitUntil("the movie tab", () -> shown(main) instanceof EspMovieFragment);
        assertTrue(texts(tab(main)).contains("【电影】后续开放中"));
        tap(tab(main), "电视剧");
        waitUntil("the TV tab", () -> shown(main) instanceof EspTVFragment);
        assertTrue(texts(tab(main)).contains("【电视剧】后续开放中"));
        tap(tab(main), "短剧");
        waitUntil("the drama home", () -> shown(main) instanceof DramaHomeMod2Fragment);
    }

    @Test
    public void shortPlayTabPlaysTheFeed() {
        MainActivity main = dramaHome();
        // The item id is used exactly as the menu declares it.
        bottomNav(main, R.id.shorPlay);
        waitUntil("the short-play feed", () -> shown(main) instanceof ShortPlayFragment
                && texts(tab(main)).contains("推荐 · 归来之后再无她"));
        // 下一集 stays in the same 60-episode series and advances the status line from episode 1 to
        // 2.
        tap(tab(main), "下一集");
        waitUntil("episode 2", () -> texts(tab(main)).contains("第2集 / 共60集  播放中"));
    }

    @Test
    public void novelGameAndOrderTabsLoadTheirPages() {
        // A fresh user is needed here because the mobile number becomes part of the game URL
        // checked below.
        String mobile = newUser();
        MainActivity main = loginAs(mobile);
        waitUntil("the drama home", () -> shown(main) instanceof DramaHomeMod2Fragment);
        tap(tab(main), "小说");
        waitUntil("the novel tab", () -> shown(main) instanceof NovelFragment);
        assertTrue(texts(tab(main)).contains("【小说】后续开放中"));

        bottomNav(main, R.id.sigmob);
        waitUntil("the game tab", () -> shown(main) instanceof GreedySnakeFragment);
        // The shadow records the last URL handed to loadUrl, so the check needs no real page load.
        String game = shadowOf((WebView) tab(main).findViewById(R.id.webView)).getLastLoadedUrl();
        // Every part of the expected URL is compared: the backend base, the h5 path, the user's
        // mobile and the fixed query parameters.
        assertEquals(backend.baseUrl() + "h5/#/?autologin=1&mobile=" + mobile + "&type=0&pwd=YOUR_PASSWORD", game);

        bottomNav(main, R.id.mine);
        waitUntil("the mine tab", () -> shown(main) instanceof MyFragment);
        // fun10 on the mine page switches MainActivity to the order fragment rather than starting
        // a new activity.
        tab(main).findViewById(R.id.fun10).performClick();
        waitUntil("the order tab", () -> shown(main) instanceof GreedySnakeFragment1);
        String orders = shadowOf((WebView) tab(main).findViewById(R.id.webView)).getLastLoadedUrl();
        // Only the prefix is compared, up to and including the mobile, so anything the app appends
        // after it does not matter.
        assertTrue(orders, orders.startsWith(backend.baseUrl() + "h5/index.html#/pages/order/list?autologin=1&mobile=" + mobile));
    }

    @Test
    public void goodsCardOpensTheProductAndOrderRowsShowTheirState() {
        // TestActivity only hosts a RecyclerView built in code, so each adapter is exercised
        // without its usual screen.
        Activity host = launch(TestActivity.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        Gson gson = new Gson();
        // Every field, including price and sold, arrives as a JSON string and is parsed by Gson
        // into GoodsItem.
        GoodsItem goods = gson.fromJson("{\"id\":\"7\",\"title\":\"保温杯\",\"price\":\"500\",\"image\":\"static/cup.png\","
                + "\"images\":\"static/cup.png\",\"sold\":\"12\",\"stores_address\":\"人民路1号\",\"content\":\"<p>大容量</p>\"}", GoodsItem.class);
        list.setAdapter(new GoodsAdapter(host, Arrays.asList(goods)));
        settle(200);
        // Price 500 and sold 12 are expected to render as two lines, 积分：500 and 已售：12+, in that
        // order.
        assertTrue(screen(host).contains("积分：500\n已售：12+"));
        // Clicking the card's Layout_goods_id view starts ProductDetailsActivity. Its text must
        // include the title, price and store address, and the HTML content without its tags.
        list.getChildAt(0).findViewById(R.id.Layout_goods_id).performClick();
        Activity product = follow(host);
        assertTrue(product instanceof ProductDetailsActivity);
        String details = screen(product);
        assertTrue(details, details.contains("保温杯") && details.contains("积分：500") && details.contains("门店地址：人民路1号")
                && details.contains("大容量"));

        // The first order has status 0 and is expected to read 核销员：等待核销. The second has status 1
        // and verifier 42, and is expected to read 核销员:42.
        GoodsOrderItem[] orders = gson.fromJson("[{\"goods_name\":\"保温杯\",\"time\":\"2026-01-02 10:00\",\"pin_code\":\"5821\","
                + "\"money\":\"500\",\"order_number\":\"G1001\",\"status\":\"0\",\"verifier_id\":\"\",\"image\":\"static/cup.png\"},"
                + "{\"goods_name\":\"雨伞\",\"time\":\"2026-01-03 11:00\",\"pin_code\":\"7730\",\"money\":\"300\","
                + "\"order_number\":\"G1002\",\"status\":\"1\",\"verifier_id\":\"42\",\"image\":\"static/u.png\"}]", GoodsOrderItem[].class);
        // Setting a new adapter on the same list replaces the goods rows with the two order rows.
        list.setAdapter(new GoodsOrderAdapter(host, Arrays.asList(orders)));
        settle(200);
        String rows = screen(host);
        assertTrue(rows, rows.contains("核销码：5821") && rows.contains("实付：500 积分") && rows.contains("2026-01-02 10:00")
                && rows.contains("核销员：等待核销") && rows.contains("核销员:42"));
    }

    @Test
    public void studyScreenStopsRefreshingAndTestScreenShowsTheStoredInviteCode() {
        StudyActivity study = launch(StudyActivity.class);
        SwipeRefreshLayout refresh = study.findViewById(R.id.swipe_refresh_layout);
        // pull turns the spinner on and fires the refresh listener. The screen must keep
        // refreshing at first and stop within 2.5 seconds of simulated time.
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        settle(2500);
        assertFalse(refresh.isRefreshing());

        // commit writes synchronously, so TestActivity can already read the invite code when it
        // fills editText.
        study.getSharedPreferences("appData", Context.MODE_PRIVATE).edit().putString("inviteCode", "888888").commit();
        TestActivity test = launch(TestActivity.class);
        assertEquals("888888", ((EditText) test.findViewById(R.id.editText)).getText().toString());
    }

    /** What SwipeRefreshLayout does when a finger pulls the list down past its threshold. */
    static void pull(SwipeRefreshLayout view) {
        // setRefreshing only shows the spinner and does not call OnRefreshListener, so the
        // listener is fetched and called separately below.
        view.setRefreshing(true);
        try {
            // mListener is SwipeRefreshLayout's private field. If the library renames it, the
            // reflection fails and the AssertionError ends the test instead of the refresh being
            // skipped.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
