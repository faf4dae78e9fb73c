/*
 * Holds named int constants that identify views by id, one per name, for code that looks views up
 * or compares an id it was handed against a known one. The class has no state and no methods. Each
 * field is a compile-time constant, so javac copies its value into every class that reads it, and
 * a changed value only takes effect where those readers are compiled again. Values start at
 * 2131363922 and rise by exactly one per field in the order written, so no two names in this class
 * share a value.
 */
package com.zenrira.yixun;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so its fields are read through the class name, as in
 * R$id.mbridge_tv_title.
 */
public final class R$id {
    /**
     * Private so that no instance is created; nothing inside the class calls it either.
     */
    private R$id() {};
    /**
     * The three mixed-case names come first because capital letters sort before the underscore in
     * ASCII order. The remaining names follow the same character order, which is also the order of
     * their values: mbridgeDetached is 2131363924 and mbridge_animation_click_view takes the next
     * value, 2131363925.
     */
    public static final int mbridgeAttached = 2131363922;
    public static final int mbridgeClicked = 2131363923;
    public static final int mbridgeDetached = 2131363924;
    public static final int mbridge_animation_click_view = 2131363925;
    /**
     * The seven mbridge_bottom_ names, 2131363926 through 2131363932, have matching mbridge_top_
     * names further down with the same suffixes in the same order. Each top value is its bottom
     * partner plus 146; for example, mbridge_bottom_iv is 2131363929 and mbridge_top_iv is
     * 2131364075.
     */
    public static final int mbridge_bottom_finger_bg = 2131363926;
    public static final int mbridge_bottom_icon_iv = 2131363927;
    public static final int mbridge_bottom_item_rl = 2131363928;
    public static final int mbridge_bottom_iv = 2131363929;
    public static final int mbridge_bottom_play_bg = 2131363930;
    public static final int mbridge_bottom_ration = 2131363931;
    public static final int mbridge_bottom_title_tv = 2131363932;
    public static final int mbridge_bt_container = 2131363933;
    public static final int mbridge_bt_container_root = 2131363934;
    public static final int mbridge_center_view = 2131363935;
    public static final int mbridge_choice_frl = 2131363936;
    public static final int mbridge_choice_one_countdown_tv = 2131363937;
    public static final int mbridge_cta_layout = 2131363938;
    /**
     * The nine mbridge_download_notify_ view ids run from 2131363939 to 2131363947. Two of them,
     * continue and pause, reuse names that R$string also declares with different values
     * (2131886628 and 2131886638), so a reference must name the right class. Both are plain int,
     * so the compiler does not flag a mix-up.
     */
    public static final int mbridge_download_notify_continue = 2131363939;
    public static final int mbridge_download_notify_download_icon = 2131363940;
    public static final int mbridge_download_notify_parent_view = 2131363941;
    public static final int mbridge_download_notify_pause = 2131363942;
    public static final int mbridge_download_notify_progress = 2131363943;
    public static final int mbridge_download_notify_progress_progess = 2131363944;
    public static final int mbridge_download_notify_progress_status = 2131363945;
    public static final int mbridge_download_notify_target_icon = 2131363946;
    public static final int mbridge_download_notify_target_name = 2131363947;
    public static final int mbridge_ec_layout_center = 2131363948;
    public static final int mbridge_ec_layout_top = 2131363949;
    public static final int mbridge_fb_mediaview_layout = 2131363950;
    /**
     * Because the values are consecutive, the length of a run equals its last value minus its
     * first plus one: the mbridge_full_ names give 2131363963 minus 2131363951 plus one, which is
     * thirteen entries.
     */
    public static final int mbridge_full_animation_content = 2131363951;
    public static final int mbridge_full_animation_player = 2131363952;
    public static final int mbridge_full_iv_close = 2131363953;
    public static final int mbridge_full_pb_loading = 2131363954;
    public static final int mbridge_full_player_parent = 2131363955;
    public static final int mbridge_full_rl_close = 2131363956;
    public static final int mbridge_full_rl_playcontainer = 2131363957;
    public static final int mbridge_full_tv_display_content = 2131363958;
    public static final int mbridge_full_tv_display_description = 2131363959;
    public static final int mbridge_full_tv_display_icon = 2131363960;
    public static final int mbridge_full_tv_display_title = 2131363961;
    public static final int mbridge_full_tv_feeds_star = 2131363962;
    public static final int mbridge_full_tv_install = 2131363963;
    public static final int mbridge_interstitial_iv_close = 2131363964;
    public static final int mbridge_interstitial_pb = 2131363965;
    public static final int mbridge_interstitial_wv = 2131363966;
    /**
     * mbridge_iv_adbanner sorts before mbridge_iv_adbanner_bg because a name that is a prefix of a
     * longer one comes first. The same rule puts mbridge_iv_sound (2131363979) just before
     * mbridge_iv_sound_animation (2131363980).
     */
    public static final int mbridge_iv_adbanner = 2131363967;
    public static final int mbridge_iv_adbanner_bg = 2131363968;
    public static final int mbridge_iv_appicon = 2131363969;
    public static final int mbridge_iv_close = 2131363970;
    public static final int mbridge_iv_flag = 2131363971;
    public static final int mbridge_iv_icon = 2131363972;
    public static final int mbridge_iv_iconbg = 2131363973;
    public static final int mbridge_iv_link = 2131363974;
    public static final int mbridge_iv_logo = 2131363975;
    public static final int mbridge_iv_pause = 2131363976;
    public static final int mbridge_iv_play = 2131363977;
    public static final int mbridge_iv_playend_pic = 2131363978;
    public static final int mbridge_iv_sound = 2131363979;
    public static final int mbridge_iv_sound_animation = 2131363980;
    public static final int mbridge_iv_vastclose = 2131363981;
    public static final int mbridge_iv_vastok = 2131363982;
    /**
     * Ordering goes by character code, and the mixed case in mbridge_jscommon_checkBox does not
     * move it, since the comparison with mbridge_jscommon_okbutton is settled at the first letter,
     * c before o.
     */
    public static final int mbridge_jscommon_checkBox = 2131363983;
    public static final int mbridge_jscommon_okbutton = 2131363984;
    public static final int mbridge_jscommon_webcontent = 2131363985;
    public static final int mbridge_layout_bottomLayout = 2131363986;
    public static final int mbridge_linescroll = 2131363987;
    public static final int mbridge_ll_loading = 2131363988;
    public static final int mbridge_ll_playerview_container = 2131363989;
    /**
     * The mbridge_lv_ names fill 2131363990 to 2131363999, and the next name,
     * mbridge_more_offer_ll_item, takes 2131364000; the sequence carries across that decimal
     * boundary with no gap.
     */
    public static final int mbridge_lv_desc_tv = 2131363990;
    public static final int mbridge_lv_icon_iv = 2131363991;
    public static final int mbridge_lv_item_rl = 2131363992;
    public static final int mbridge_lv_iv = 2131363993;
    public static final int mbridge_lv_iv_bg = 2131363994;
    public static final int mbridge_lv_iv_burl = 2131363995;
    public static final int mbridge_lv_iv_cover = 2131363996;
    public static final int mbridge_lv_sv_starlevel = 2131363997;
    public static final int mbridge_lv_title_tv = 2131363998;
    public static final int mbridge_lv_tv_install = 2131363999;
    public static final int mbridge_more_offer_ll_item = 2131364000;
    public static final int mbridge_moreoffer_hls = 2131364001;
    public static final int mbridge_my_big_img = 2131364002;
    /**
     * mbridge_native_rl_root (2131364010) precedes mbridge_nativex_webview_layout (2131364011)
     * because the underscore after "native" has a lower character code than the letter x.
     */
    public static final int mbridge_native_ec_controller = 2131364003;
    public static final int mbridge_native_ec_layer_layout = 2131364004;
    public static final int mbridge_native_ec_layout = 2131364005;
    public static final int mbridge_native_endcard_feed_btn = 2131364006;
    public static final int mbridge_native_order_camp_controller = 2131364007;
    public static final int mbridge_native_order_camp_feed_btn = 2131364008;
    public static final int mbridge_native_pb = 2131364009;
    public static final int mbridge_native_rl_root = 2131364010;
    public static final int mbridge_nativex_webview_layout = 2131364011;
    public static final int mbridge_nativex_webview_layout_webview = 2131364012;
    /**
     * mbridge_order_view_h_lv, mbridge_order_view_iv_close and mbridge_order_view_lv follow h, i,
     * l order. mbridge_order_viewed_tv comes after all three because the underscore (95) is below
     * the letter e (101).
     */
    public static final int mbridge_order_view_h_lv = 2131364013;
    public static final int mbridge_order_view_iv_close = 2131364014;
    public static final int mbridge_order_view_lv = 2131364015;
    public static final int mbridge_order_viewed_tv = 2131364016;
    /**
     * mbridge_progress and mbridge_progressBar1 are separate ids, 2131364017 and 2131364018; the
     * shorter name sorts first as a prefix of the longer.
     */
    public static final int mbridge_progress = 2131364017;
    public static final int mbridge_progressBar1 = 2131364018;
    /**
     * The mbridge_reward_ group is the longest run in this class: seventeen names from 2131364019
     * to 2131364035.
     */
    public static final int mbridge_reward_bottom_widget = 2131364019;
    public static final int mbridge_reward_choice_one_like_iv = 2131364020;
    public static final int mbridge_reward_click_tv = 2131364021;
    public static final int mbridge_reward_cta_layout = 2131364022;
    public static final int mbridge_reward_desc_tv = 2131364023;
    public static final int mbridge_reward_end_card_item_iv = 2131364024;
    public static final int mbridge_reward_end_card_item_title_tv = 2131364025;
    public static final int mbridge_reward_end_card_like_tv = 2131364026;
    public static final int mbridge_reward_end_card_more_offer_rl = 2131364027;
    public static final int mbridge_reward_end_card_offer_title_rl = 2131364028;
    public static final int mbridge_reward_icon_riv = 2131364029;
    public static final int mbridge_reward_logo_iv = 2131364030;
    public static final int mbridge_reward_popview = 2131364031;
    public static final int mbridge_reward_root_container = 2131364032;
    public static final int mbridge_reward_segment_progressbar = 2131364033;
    public static final int mbridge_reward_stars_mllv = 2131364034;
    public static final int mbridge_reward_title_tv = 2131364035;
    public static final int mbridge_rl_content = 2131364036;
    public static final int mbridge_rl_mediaview_root = 2131364037;
    public static final int mbridge_rl_playing_close = 2131364038;
    /**
     * The four mbridge_same_download_mbprogress_ ids take 2131364039 to 2131364042, with progress
     * before the three status_ names.
     */
    public static final int mbridge_same_download_mbprogress_progress = 2131364039;
    public static final int mbridge_same_download_mbprogress_status_desc = 2131364040;
    public static final int mbridge_same_download_mbprogress_status_icon = 2131364041;
    public static final int mbridge_same_download_mbprogress_status_layout = 2131364042;
    public static final int mbridge_sound_switch = 2131364043;
    /**
     * The mbridge_splash_ group spans nineteen ids, 2131364044 to 2131364062. Its iv_ and tv_
     * names sit apart, with the landscape_ and layout_ names between them, since l falls between i
     * and t.
     */
    public static final int mbridge_splash_feedback = 2131364044;
    public static final int mbridge_splash_iv_foregroundimage = 2131364045;
    public static final int mbridge_splash_iv_icon = 2131364046;
    public static final int mbridge_splash_iv_image = 2131364047;
    public static final int mbridge_splash_iv_image_bg = 2131364048;
    public static final int mbridge_splash_iv_link = 2131364049;
    public static final int mbridge_splash_landscape_foreground = 2131364050;
    public static final int mbridge_splash_layout_appinfo = 2131364051;
    public static final int mbridge_splash_layout_foreground = 2131364052;
    public static final int mbridge_splash_topcontroller = 2131364053;
    public static final int mbridge_splash_tv_adcircle = 2131364054;
    public static final int mbridge_splash_tv_adrect = 2131364055;
    public static final int mbridge_splash_tv_app_desc = 2131364056;
    public static final int mbridge_splash_tv_appinfo = 2131364057;
    public static final int mbridge_splash_tv_click = 2131364058;
    public static final int mbridge_splash_tv_permission = 2131364059;
    public static final int mbridge_splash_tv_privacy = 2131364060;
    public static final int mbridge_splash_tv_skip = 2131364061;
    public static final int mbridge_splash_tv_title = 2131364062;
    public static final int mbridge_sv_starlevel = 2131364063;
    public static final int mbridge_tag_icon = 2131364064;
    public static final int mbridge_tag_title = 2131364065;
    public static final int mbridge_temp_container = 2131364066;
    public static final int mbridge_textView = 2131364067;
    public static final int mbridge_text_layout = 2131364068;
    public static final int mbridge_textureview = 2131364069;
    public static final int mbridge_title_layout = 2131364070;
    public static final int mbridge_top_control = 2131364071;
    /**
     * Each mbridge_top_ value is the matching mbridge_bottom_ value plus 146; for example,
     * mbridge_top_title_tv (2131364078) pairs with mbridge_bottom_title_tv (2131363932).
     */
    public static final int mbridge_top_finger_bg = 2131364072;
    public static final int mbridge_top_icon_iv = 2131364073;
    public static final int mbridge_top_item_rl = 2131364074;
    public static final int mbridge_top_iv = 2131364075;
    public static final int mbridge_top_play_bg = 2131364076;
    public static final int mbridge_top_ration = 2131364077;
    public static final int mbridge_top_title_tv = 2131364078;
    /**
     * The twelve mbridge_tv_ ids take 2131364079 to 2131364090, with mbridge_tv_number immediately
     * before mbridge_tv_number_layout.
     */
    public static final int mbridge_tv_appdesc = 2131364079;
    public static final int mbridge_tv_apptitle = 2131364080;
    public static final int mbridge_tv_count = 2131364081;
    public static final int mbridge_tv_cta = 2131364082;
    public static final int mbridge_tv_desc = 2131364083;
    public static final int mbridge_tv_install = 2131364084;
    public static final int mbridge_tv_number = 2131364085;
    public static final int mbridge_tv_number_layout = 2131364086;
    public static final int mbridge_tv_reward_status = 2131364087;
    public static final int mbridge_tv_title = 2131364088;
    public static final int mbridge_tv_vasttag = 2131364089;
    public static final int mbridge_tv_vasttitle = 2131364090;
    /**
     * The five mbridge_vec_ ids take 2131364091 to 2131364095.
     */
    public static final int mbridge_vec_btn = 2131364091;
    public static final int mbridge_vec_iv_close = 2131364092;
    public static final int mbridge_vec_iv_icon = 2131364093;
    public static final int mbridge_vec_tv_desc = 2131364094;
    public static final int mbridge_vec_tv_title = 2131364095;
    public static final int mbridge_vfpv = 2131364096;
    public static final int mbridge_vfpv_fl = 2131364097;
    /**
     * The six mbridge_video_common_alertview_ names take 2131364098 to 2131364103; contentview
     * sorts before contentview_scrollview because it is its prefix.
     */
    public static final int mbridge_video_common_alertview_cancel_button = 2131364098;
    public static final int mbridge_video_common_alertview_confirm_button = 2131364099;
    public static final int mbridge_video_common_alertview_contentview = 2131364100;
    public static final int mbridge_video_common_alertview_contentview_scrollview = 2131364101;
    public static final int mbridge_video_common_alertview_private_action_button = 2131364102;
    public static final int mbridge_video_common_alertview_titleview = 2131364103;
    public static final int mbridge_video_progress_bar = 2131364104;
    /**
     * The four mbridge_video_templete_ names take 2131364105 to 2131364108.
     */
    public static final int mbridge_video_templete_container = 2131364105;
    public static final int mbridge_video_templete_progressbar = 2131364106;
    public static final int mbridge_video_templete_videoview = 2131364107;
    public static final int mbridge_video_templete_webview_parent = 2131364108;
    public static final int mbridge_videoview_bg = 2131364109;
    public static final int mbridge_view_cover = 2131364110;
    public static final int mbridge_viewgroup_ctaroot = 2131364111;
    /**
     * The mbridge_windwv_ pair ends the run at 2131364113, which makes 192 ids in all: 2131364113
     * minus 2131363922 plus one.
     */
    public static final int mbridge_windwv_close = 2131364112;
    public static final int mbridge_windwv_content_rl = 2131364113;
}
