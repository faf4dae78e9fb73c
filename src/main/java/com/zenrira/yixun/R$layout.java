/*
 * Lists int constants that identify layout resources, one per name. Each is a compile-time
 * constant that javac copies into any class reading it. Values rise by one per field from
 * 2131558982, in ASCII order of the names, for forty-two entries, and none of them equals a view
 * id in R$id.
 */
package com.zenrira.yixun;

/**
 * Final with a private constructor, so the class is used only through static references such as
 * R$layout.mbridge_splash_portrait.
 */
public final class R$layout {
    private R$layout() {};
    /**
     * mbridge_bt_container also exists in R$id with the value 2131363933. The two are separate
     * constants, and passing this one where a view id is expected compiles without complaint
     * because both are int.
     */
    public static final int mbridge_bt_container = 2131558982;
    public static final int mbridge_cm_alertview = 2131558983;
    public static final int mbridge_cm_feedback_notice_layout = 2131558984;
    public static final int mbridge_cm_feedbackview = 2131558985;
    public static final int mbridge_cm_loading_layout = 2131558986;
    public static final int mbridge_download_notify_layout = 2131558987;
    public static final int mbridge_interstitial_activity = 2131558988;
    public static final int mbridge_jscommon_authoritylayout = 2131558989;
    public static final int mbridge_more_offer_activity = 2131558990;
    public static final int mbridge_nativex_fullbasescreen = 2131558991;
    public static final int mbridge_nativex_fullscreen_top = 2131558992;
    public static final int mbridge_nativex_mbmediaview = 2131558993;
    public static final int mbridge_nativex_playerview = 2131558994;
    public static final int mbridge_order_layout_item = 2131558995;
    public static final int mbridge_order_layout_list_landscape = 2131558996;
    public static final int mbridge_order_layout_list_portrait = 2131558997;
    public static final int mbridge_reward_activity_video_templete = 2131558998;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558999;
    public static final int mbridge_reward_clickable_cta = 2131559000;
    public static final int mbridge_reward_end_card_layout_landscape = 2131559001;
    public static final int mbridge_reward_end_card_layout_portrait = 2131559002;
    public static final int mbridge_reward_end_card_more_offer_item = 2131559003;
    public static final int mbridge_reward_endcard_h5 = 2131559004;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131559005;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131559006;
    public static final int mbridge_reward_endcard_native_hor = 2131559007;
    public static final int mbridge_reward_endcard_native_land = 2131559008;
    public static final int mbridge_reward_endcard_vast = 2131559009;
    /**
     * The five mbridge_reward_layer_floor names, 2131559010 to 2131559014, put the bare name first
     * and the suffixes 302, 802 and 904 before _bottom, since digits have lower character codes
     * than letters.
     */
    public static final int mbridge_reward_layer_floor = 2131559010;
    public static final int mbridge_reward_layer_floor_302 = 2131559011;
    public static final int mbridge_reward_layer_floor_802 = 2131559012;
    public static final int mbridge_reward_layer_floor_904 = 2131559013;
    public static final int mbridge_reward_layer_floor_bottom = 2131559014;
    public static final int mbridge_reward_more_offer_view = 2131559015;
    public static final int mbridge_reward_videoend_cover = 2131559016;
    public static final int mbridge_reward_videoview_item = 2131559017;
    public static final int mbridge_reward_view_tag_item = 2131559018;
    /**
     * Each landscape and portrait pair sits one value apart, landscape first: 2131559019 and
     * 2131559020 here, and 2131559022 and 2131559023 for the splash pair at the end.
     */
    public static final int mbridge_same_choice_one_layout_landscape = 2131559019;
    public static final int mbridge_same_choice_one_layout_portrait = 2131559020;
    public static final int mbridge_same_download_progress_bar_layout = 2131559021;
    public static final int mbridge_splash_landscape = 2131559022;
    public static final int mbridge_splash_portrait = 2131559023;
}
