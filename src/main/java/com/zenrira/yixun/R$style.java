/*
 * Six style identifiers as int constants, consecutive from 2131952486 to 2131952491 in ASCII name
 * order.
 */
package com.zenrira.yixun;

/**
 * Final with a private constructor, so it is used only through static references.
 */
public final class R$style {
    private R$style() {};
    public static final int mbridge_common_activity_style = 2131952486;
    public static final int mbridge_dialog_fullscreen_bottom = 2131952487;
    public static final int mbridge_download_bottom_dialog_style = 2131952488;
    public static final int mbridge_reward_theme = 2131952489;
    public static final int mbridge_transparent_common_activity_style = 2131952490;
    public static final int mbridge_transparent_theme = 2131952491;
}
