/*
 * End-to-end tests of the short-drama screens: the home grid and its paging, categories, search,
 * watch history, and unlocking episodes by ad or by gold. Each test logs in a fresh account, waits
 * for the home tab, then drives views by their visible text through tap and find, follows the
 * activities they start, and checks screens, toasts, dialogs and the backend's user record. A
 * failing drama SDK start is switched on by a static field in one test and backend settings are
 * changed in another; both are restored in finally blocks so later tests see the normal setup.
 */
package com.zenrira.yixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.vip.search.SearchLayout;
import com.yxrj.xintongshijie.R;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.manager.TokenManager;
import com.zenrira.yixun.newmod.episode.DramaHomeMod2Fragment;
import com.zenrira.yixun.newmod.episode.active.DramaAnnalsDJXActivity;
import com.zenrira.yixun.newmod.episode.active.DramaDetailActivity;
import com.zenrira.yixun.newmod.episode.active.DramaTypeVideoActivity;
import com.zenrira.yixun.newmod.episode.active.SearchEpisodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** J25-J29: drama home and paging, categories, search, history, play and unlock (drama SDK stand-in). */
public class DramaJobsTest extends AppTest {

    /** The tab MainActivity shows. */
    static Fragment shown(MainActivity main) {
        // Several fragments can be in the manager; the visible one in R.id.content is the current
        // tab, and null is returned while none is visible yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.content) {
                return f;
            }
        }
        return null;
    }

    /** Taps the view showing exactly this text, or its nearest clickable parent. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + texts(root));
        }
        // Walks up from a label to the first ancestor with a click listener, since rows often take
        // clicks on their container; if none has one, the topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View view, String text) {
        // Same visibility rule as collect, so a hidden copy of a text is never found or tapped.
        if (view == null || !view.isShown()) {
            return null;
        }
        // contentEquals needs the whole text to match, so 归来 does not find 归来之后再无她; the first
        // match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static MainActivity dramaHome() {
        MainActivity main = loginAs(newUser());
        // The && order keeps grid from running before the home tab shows, and the grid must have
        // an adapter and laid-out children before tests read rows from it.
        waitUntil("the drama home grid", () -> shown(main) instanceof DramaHomeMod2Fragment
                && grid(main).getAdapter() != null && grid(main).getChildCount() > 0);
        return main;
    }

    static RecyclerView grid(MainActivity main) {
        return shown(main).getView().findViewById(R.id.episde_home);
    }

    /** Opens the drama at this place of the home grid in the player. */
    static Activity play(MainActivity main, int position) {
        // position is an index among laid-out children, not an adapter position, so it only
        // reaches rows on screen.
        grid(main).getChildAt(position).findViewById(R.id.videoItemView).performClick();
        Activity player = follow(main);
        assertTrue(player instanceof DramaDetailActivity);
        // Waits for episode 1's label so later taps act on a loaded player.
        waitUntil("the player", () -> screen(player).contains("第1集"));
        return player;
    }

    /** Like follow, but keeps the controller, so that the test can leave the screen as Android would. */
    static ActivityController<? extends Activity> next(Activity from) {
        android.content.Intent[] next = new android.content.Intent[1];
        waitUntil("an activity started", () -> (next[0] = nextStarted(from)) != null);
        try {
            // setup runs create, start and resume; returning the controller lets the test pause,
            // stop and destroy the screen later.
            return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                    .asSubclass(Activity.class), next[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeGridPagesThroughTheCatalogueAndStopsAtItsEnd() {
        MainActivity main = dramaHome();
        View home = shown(main).getView();
        RecyclerView grid = grid(main);
        // The first page holds twelve dramas.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertTrue(texts(home).contains("归来之后再无她\n"));
        String categories = texts(home.findViewById(R.id.video_type_view));
        assertTrue(categories, categories.contains("都市") && categories.contains("家庭"));
        waitUntil("the banner", () -> ((RecyclerView.Adapter<?>) ((androidx.viewpager2.widget.ViewPager2)
                home.findViewById(R.id.viewPager)).getAdapter()).getItemCount() == 2);

        // Each scroll to the bottom loads the next page of 12; the third page has the last 6.
        for (int scroll = 0; scroll < 5; scroll++) {
            // Five scrolls though only three pages exist: the last two find nothing more, so a
            // count of 30 shows paging stops at the catalogue's end.
            grid.scrollBy(0, 5000);
            settle(800);
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
        assertEquals(30, adapter.getItemCount());
        // Binding a fresh holder at position 29 reads the last row's title without scrolling it
        // into view, since only visible rows are laid out.
        RecyclerView.ViewHolder last = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(last, 29);
        assertEquals("外婆家的小院", ((TextView) last.itemView.findViewById(R.id.videoName)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecreatedHomeTabShowsEachDramaOnce() {
        MainActivity first = dramaHome();
        // Made again, as after the activity is recreated, while the first grid still pages.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the second home grid", () -> shown(again) instanceof DramaHomeMod2Fragment
                && grid(again).getAdapter() != null && grid(again).getChildCount() > 0);
        // Both grids scroll to their end together so both ask for the next page while two home
        // tabs are alive; settle gives those loads time to return.
        grid(first).scrollBy(0, 5000);
        grid(again).scrollBy(0, 5000);
        settle(3000);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid(again).getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(grid(again), 0);
        java.util.Set<String> titles = new java.util.HashSet<>();
        // Every row is bound in turn into one holder; a title seen twice fails the test with that
        // title.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.bindViewHolder(row, i);
            String title = ((TextView) row.itemView.findViewById(R.id.videoName)).getText().toString();
            assertTrue(title + " twice", titles.add(title));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void categoryOpensItsDramasAndTheRowSwitchesThem() {
        MainActivity main = dramaHome();
        tap(shown(main).getView().findViewById(R.id.video_type_view), "古装");
        // next rather than follow keeps the controller, so the category screen can be torn down
        // before the second tap.
        ActivityController<? extends Activity> screen = next(main);
        Activity category = screen.get();
        assertTrue(category instanceof DramaTypeVideoActivity);
        waitUntil("the category's dramas", () -> screen(category).contains("云深不知归处"));
        String list = texts(category.findViewById(R.id.drama_list));
        assertTrue(list, list.contains("云深不知归处") && !list.contains("归来之后再无她"));

        tap(category.findViewById(R.id.type_list), "悬疑");
        waitUntil("the other category", () -> texts(category.findViewById(R.id.drama_list)).contains("雨夜第七通电话"));
        assertFalse(texts(category.findViewById(R.id.drama_list)).contains("云深不知归处"));
        // The highlighted row, recycled for another category, is no longer highlighted.
        RecyclerView types = category.findViewById(R.id.type_list);
        // The row now holding 悬疑 is rebound to another position, 1 if it sat at 0 and 0 otherwise,
        // so it shows an unpicked category and must drop the highlight.
        RecyclerView.ViewHolder picked = types.findContainingViewHolder(find(types, "悬疑"));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) types.getAdapter()).bindViewHolder(picked, picked.getAdapterPosition() == 0 ? 1 : 0);
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) picked.itemView.getBackground()).getColor());
        // The category screen is destroyed as on leaving it, before the home row is tapped again.
        screen.pause().stop().destroy();

        // The home row opens the screen again once it was left.
        tap(shown(main).getView().findViewById(R.id.video_type_view), "甜宠");
        Activity again = follow(main);
        waitUntil("the second category", () -> texts(again.findViewById(R.id.drama_list)).contains("总裁的替身新娘"));
    }

    @Test
    public void searchFindsMatchingTitlesAndNothingForAWordThatMatchesNone() {
        MainActivity main = dramaHome();
        SearchLayout box = shown(main).getView().findViewById(R.id.btn_search_esp);
        // Tapping the edit field of the home's search box opens the search activity instead of
        // typing in place.
        box.getSearchEdit().performClick();
        Activity search = follow(main);
        assertTrue(search instanceof SearchEpisodeActivity);
        EditText edit = ((SearchLayout) search.findViewById(R.id.search_layout)).getSearchEdit();

        edit.setText("归来");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView results = search.findViewById(R.id.video_search_view);
        // Exactly two rows for 归来: the two titles that contain it.
        waitUntil("results", () -> results.getAdapter() != null && results.getChildCount() == 2);
        String found = texts(results);
        assertTrue(found, found.contains("归来之后再无她") && found.contains("战神归来护妻忙"));

        // A search with fewer results shows them at the next frame.
        edit.setText("战神");
        // IME_ACTION_SEARCH acts as the keyboard's search key, which runs the search without the
        // button.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        String fewer = texts(results);
        assertTrue(fewer, fewer.contains("战神归来护妻忙") && !fewer.contains("归来之后再无她"));

        edit.setText("不存在的剧名");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The laid-out rows and the adapter count must both reach zero, so no row from the
        // previous search is left.
        waitUntil("no results", () -> results.getChildCount() == 0);
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void aFailedSdkStartLeavesNoLoadingDialogOnTheHomeOrTheSearch() {
        // This static field makes the SDK's start fail with the given message until it is cleared
        // in finally.
        DJXSdk.startError = "start failed";
        try {
            MainActivity main = loginAs(newUser());
            waitUntil("the drama home", () -> shown(main) instanceof DramaHomeMod2Fragment);
            DramaHomeMod2Fragment home = (DramaHomeMod2Fragment) shown(main);
            waitUntil("the failure toast", () -> MoneyJobsTest.toasted("短剧加载失败，请稍后重试"));
            // After the failure toast the home must have closed its loading dialog instead of
            // waiting for a load that will not come.
            assertFalse(home.loadingDialog.isShowing());

            ((SearchLayout) home.getView().findViewById(R.id.btn_search_esp)).getSearchEdit().performClick();
            SearchEpisodeActivity search = (SearchEpisodeActivity) follow(main);
            EditText edit = ((SearchLayout) search.findViewById(R.id.search_layout)).getSearchEdit();
            edit.setText("归来");
            edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            settle(1000);
            // The search screen must likewise not leave its loading dialog up when the SDK never
            // started.
            assertFalse(search.loadingDialog.isShowing());
        } finally {
            DJXSdk.startError = null;
            // The SDK is started again with an empty callback and the looper run briefly, so the
            // next test finds it working.
            DJXSdk.start((success, msg, error) -> { });
            settle(100);
        }
    }

    @Test
    public void playingADramaPutsItFirstInTheHistory() {
        MainActivity main = dramaHome();
        Activity player = play(main, 0);
        // Moving to episode 2 before leaving makes history record a position past the first
        // episode.
        tap(player.getWindow().getDecorView(), "下一集");
        waitUntil("episode 2", () -> screen(player).contains("第2集 / 共60集  播放中"));
        // finish returns to MainActivity, whose history button is pressed next.
        player.finish();

        shown(main).getView().findViewById(R.id.btn_esp_sear).performClick();
        Activity history = follow(main);
        assertTrue(history instanceof DramaAnnalsDJXActivity);
        RecyclerView rows = history.findViewById(R.id.history_list);
        waitUntil("history rows", () -> rows.getChildCount() > 0);
        String first = texts(rows.getChildAt(0));
        // The first row shows the drama's total of 60 episodes and the episode reached, 2.
        assertTrue(first, first.contains("归来之后再无她") && first.contains("共60集 观看至2集"));

        // Its button goes on with the next episode.
        rows.getChildAt(0).findViewById(R.id.videoBelow).performClick();
        // The row's button opens the player at the episode after the one reached, here 3.
        Activity resumed = follow(history);
        waitUntil("episode 3", () -> screen(resumed).contains("第3集 / 共60集  播放中"));
    }

    /** Steps the player from episode 1 to the first locked one (4) and returns the unlock dialog. */
    static AlertDialog reachLockedEpisode(Activity player) {
        // Three taps from episode 1 reach 4; a short settle after each lets the player switch
        // before the next tap.
        for (int i = 0; i < 3; i++) {
            tap(player.getWindow().getDecorView(), "下一集");
            settle(100);
        }
        // Both checks are needed: the latest dialog must exist and still be showing, not one left
        // from earlier.
        waitUntil("the unlock dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Any total is accepted here, since the dramas at positions 0 and 1 have 60 and 80
        // episodes.
        assertTrue(screen(player).contains("第4集 / 共"));
        assertTrue(screen(player).contains("集  未解锁"));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void lockedEpisodeUnlocksAfterARewardedAd() {
        MainActivity main = dramaHome();
        Activity player = play(main, 0);
        // Called off, the player goes back to the last open episode.
        reachLockedEpisode(player).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil("episode 3", () -> screen(player).contains("第3集 / 共60集  播放中"));
        // The next tap reaches the locked episode once more and shows a new unlock dialog.
        tap(player.getWindow().getDecorView(), "下一集");
        waitUntil("the unlock dialog again", () -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The positive button runs the rewarded-ad unlock.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("episode 4 unlocked", () -> screen(player).contains("第4集 / 共60集  播放中"));
        // Closing the ad also pays its reward.
        String token = TokenManager.getInstance().getToken();
        // Polls the server with the app's own token until the stored gold reads 100.
        waitUntil("the ad reward", () -> http("api/user/userinfo", token, null).contains("\"gold\":100"));
    }

    @Test
    public void unlockEndsWhenTheServerAnswersAnError() {
        Activity player = play(dramaHome(), 0);
        AlertDialog unlock = reachLockedEpisode(player);
        // With no cool-down set, the stand-in answers the unlock time check with a 500.
        String cooldown = backend.setting("ad_cooldown_seconds", "null");
        try {
            unlock.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitUntil("episode 3", () -> screen(player).contains("第3集 / 共60集  播放中"));
        } finally {
            backend.setting("ad_cooldown_seconds", cooldown);
        }
        // The error path must also close every LoadingDialog it opened.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    @Test
    public void goldUnlockIsRefusedWithoutEnoughGoldAndPaysWhenTheBalanceCoversIt() {
        MainActivity main = dramaHome();
        Activity player = play(main, 1);
        reachLockedEpisode(player).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // A fresh account lacks the gold for an episode, so the neutral, gold, button is refused
        // with this toast.
        waitUntil("the refusal", () -> "积分不足，无法解锁".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        settle(500);
        // After the refusal the player stays on episode 4, still locked.
        assertTrue(screen(player).contains("第4集 / 共80集  未解锁"));

        // A first-day sign-in gives 100 gold, the price of an episode.
        String token = TokenManager.getInstance().getToken();
        // Gold is added on the server directly, not through the app.
        http("api/ad/task", token, Map.of("days", "1"));
        // The unlock dialog stays open after a refusal, so the same one can be pressed again.
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        again.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitUntil("episode 4 bought", () -> screen(player).contains("第4集 / 共80集  播放中"));
        // The 100 gold paid for the episode, leaving a balance of 0.
        assertTrue(http("api/user/userinfo", token, null).contains("\"gold\":0"));
    }
}
