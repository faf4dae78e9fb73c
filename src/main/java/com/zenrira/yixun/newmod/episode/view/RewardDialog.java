/*
 * A dialog that shows the gold earned, with two buttons. create builds it and setButtons wires the
 * buttons, so both calls should come before show.
 */
package com.zenrira.yixun.newmod.episode.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrira.yixun.newmod.episode.config.EpisodeConfig;
import com.yxrj.xintongshijie.R;

/**
 * Shows the gold the last rewarded ad earned (EpisodeConfig.giveGold) with a confirm button and a
 * close button.
 */
public class RewardDialog extends Dialog {

    /**
     * The gold text is read once, here, so EpisodeConfig.giveGold must be set before create is
     * called. A later change to giveGold doesn't update a dialog that is already built.
     */
    private RewardDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_reward);
        ((TextView) findViewById(R.id.reward_gold)).setText("恭喜获得 " + EpisodeConfig.giveGold + " 积分");
    }

    /**
     * cancelable decides whether back or an outside tap may close the dialog without either
     * button.
     */
    public static RewardDialog create(Context context, boolean cancelable) {
        RewardDialog dialog = new RewardDialog(context);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * confirm is left to close the dialog itself; the close button always closes it after
     * calling close.
     */
    public RewardDialog setButtons(View.OnClickListener confirm, View.OnClickListener close) {
        ((Button) findViewById(R.id.reward_confirm)).setOnClickListener(confirm);
        ((Button) findViewById(R.id.reward_close)).setOnClickListener(v -> {
            // close is called without a null check, so callers must pass one. It runs before
            // dismiss.
            close.onClick(v);
            dismiss();
        });
        return this;
    }
}
