/*
 * Opens one drama in the SDK's detail player, taking currentDrama if the feed set it and drama
 * otherwise. onCreate first asks AdRewardManager for the drama's unlock price, then builds the
 * player widget in MODE_SPECIFIC with an EpisodeListener that wraps unlockListener. When the
 * player reaches a locked episode, EpisodeListener forwards showCustomAd here, and askUnlock
 * offers three choices. Watching an ad goes to AdRewardUtils, paying gold goes to AdRewardManager,
 * and cancelling is handled here. All of them answer the same CustomAdCallback and share the
 * widget, which lives from onCreate to onDestroy.
 */
package com.zenrira.yixun.newmod.episode.active;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.newmod.episode.config.EpisodeConfig;
import com.zenrira.yixun.newmod.episode.enums.EpisodeUnlockType;
import com.zenrira.yixun.newmod.episode.listener.EpisodeListener;
import com.zenrira.yixun.newmod.shortplay.ShortPlayConfig;
import com.zenrira.yixun.utils.AdRewardUtils;
import com.yxrj.xintongshijie.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays one drama in the SDK's player. A locked episode asks the user to unlock it by watching an
 * ad (AdRewardUtils) or by paying gold (AdRewardManager).
 */
public class DramaDetailActivity extends AppCompatActivity {
    /**
     * Set by the drama list adapters before they start this screen.
     */
    public static DJXDrama drama;
    /**
     * Set by the recommend feed before it starts this screen; it wins over drama and is cleared
     * once read.
     */
    public static DJXDrama currentDrama;
    public static DJXWidgetDramaDetailParams.DJXDramaEnterFrom enterFrom;
    /**
     * Created in onCreate and used by the unlock paths to move the player; it stays null when
     * onCreate finishes early for lack of a drama.
     */
    private IDJXWidget widget;
    /**
     * Shown before an ad unlock starts and handed to AdRewardUtils together with the callback.
     */
    private LoadingDialog loadingDialog;

    /**
     * Reports the unlock as not done and steps back to the last open episode.
     */
    private void cancelUnlock(DJXDrama locked, IDJXDramaUnlockListener.CustomAdCallback callback) {
        // The callback is told the ad was shown and then that no reward was earned, which ends
        // this unlock attempt without opening the episode.
        callback.onShow("");
        callback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
        // Moves the player back one episode, so a refused episode 5 returns the user to episode 4.
        widget.setCurrentDramaIndex(locked.index - 1);
    }

    /**
     * The dialog can't be dismissed by back or an outside tap, so every locked episode ends in one
     * of the three buttons and the callback is always answered.
     */
    private void askUnlock(DJXDrama locked, IDJXDramaUnlockListener.CustomAdCallback callback) {
        new AlertDialog.Builder(this)
                .setTitle("解锁第" + locked.index + "集")
                .setCancelable(false)
                .setPositiveButton("看广告解锁", (dialog, which) -> {
                    // The loading dialog is shown before the ad request, and AdRewardUtils
                    // receives it so the request's outcome can close it.
                    loadingDialog.show();
                    AdRewardUtils.unlockDramaEpisode(this, EpisodeUnlockType.VIDEO_AD, callback, locked, widget, loadingDialog);
                })
                // The price comes from getshortvideo, asked for when this screen opened.
                .setNeutralButton("积分解锁(" + EpisodeConfig.unlockGold + "积分)", (dialog, which) ->
                        AdRewardManager.unlockSkitsWithGold(callback, locked, true, widget))
                .setNegativeButton("取消", (dialog, which) -> cancelUnlock(locked, callback))
                .show();
    }

    /**
     * EpisodeListener answers unlockFlowStart itself and doesn't forward it, so only unlockFlowEnd
     * and showCustomAd reach this object, and both of its flow methods do nothing.
     */
    private final IDJXDramaUnlockListener unlockListener = new IDJXDramaUnlockListener() {
        @Override
        public void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map) {
        }

        @Override
        public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errorStatus, Map<String, Object> map) {
        }

        @Override
        public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
            askUnlock(drama, callback);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_detail);
        CommonUtils.setupBackButton(this);
        DJXDrama playDrama = currentDrama != null ? currentDrama : drama;
        // Cleared so that a later open from a list adapter, which sets only drama, is not
        // overridden by a stale feed drama.
        currentDrama = null;
        // Leaves before any widget or dialog exists, which is why onDestroy checks widget for
        // null.
        if (playDrama == null) {
            finish();
            return;
        }
        loadingDialog = LoadingDialog.create(this);
        // Asked for before the player exists, so the price is usually known by the time a locked
        // episode shows the dialog.
        AdRewardManager.requestShortVideo(playDrama);
        // MODE_SPECIFIC makes the player call showCustomAd, so the app runs its own unlock.
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_SPECIFIC,
                ShortPlayConfig.sceneConfig,
                new EpisodeListener(ShortPlayConfig.sceneId, unlockListener));
        // The player starts at the drama's own index, so a feed entry already at episode 4 opens
        // at episode 4.
        widget = DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams.obtain(playDrama.id, playDrama.index, config));
        // Commits at once, even after state was saved, so the player fragment is attached before
        // onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.drama_container, widget.getFragment())
                .commitNowAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (widget != null) {
            widget.destroy();
        }
    }
}
