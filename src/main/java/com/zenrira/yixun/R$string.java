/*
 * Maps names to int identifiers of string resources, one compile-time constant per name. javac
 * copies each value into the classes that read it, so a change needs those classes rebuilt. The
 * forty-six values rise by one from 2131886611 to 2131886656 in ASCII name order, with no
 * duplicates.
 */
package com.zenrira.yixun;

/**
 * Cannot be instantiated, being final with a private constructor; its fields are reached
 * statically, as in R$string.mbridge_reward_install.
 */
public final class R$string {
    private R$string() {};
    /**
     * The mbridge_cm_ names take the first sixteen values, 2131886611 to 2131886626: twelve
     * mbridge_cm_feedback_ entries followed by four mbridge_cm_progress_status_descri_ ones.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131886611;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886612;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886613;
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886614;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886615;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886616;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886617;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886618;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886619;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886620;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886621;
    public static final int mbridge_cm_feedback_dialog_title = 2131886622;
    public static final int mbridge_cm_progress_status_descri_default = 2131886623;
    public static final int mbridge_cm_progress_status_descri_ins = 2131886624;
    public static final int mbridge_cm_progress_status_descri_open = 2131886625;
    public static final int mbridge_cm_progress_status_descri_pause = 2131886626;
    /**
     * The seventeen mbridge_download_notify_ strings run from 2131886627 to 2131886643. The
     * continue and pause entries here (2131886628 and 2131886638) are distinct from the same-named
     * view ids in R$id.
     */
    public static final int mbridge_download_notify_cancel = 2131886627;
    public static final int mbridge_download_notify_continue = 2131886628;
    public static final int mbridge_download_notify_download_failed = 2131886629;
    public static final int mbridge_download_notify_download_finish_to_install = 2131886630;
    public static final int mbridge_download_notify_download_interrupt = 2131886631;
    public static final int mbridge_download_notify_downloading = 2131886632;
    public static final int mbridge_download_notify_ins = 2131886633;
    public static final int mbridge_download_notify_ins_progress_des = 2131886634;
    public static final int mbridge_download_notify_network_error = 2131886635;
    public static final int mbridge_download_notify_open = 2131886636;
    public static final int mbridge_download_notify_open_progress_des = 2131886637;
    public static final int mbridge_download_notify_pause = 2131886638;
    public static final int mbridge_download_notify_prefix_download = 2131886639;
    public static final int mbridge_download_notify_prefix_pause = 2131886640;
    public static final int mbridge_download_notify_start_download = 2131886641;
    public static final int mbridge_download_notify_update_finish_to_install = 2131886642;
    public static final int mbridge_download_notify_update_package = 2131886643;
    /**
     * The ten mbridge_reward_ strings take 2131886644 to 2131886653.
     */
    public static final int mbridge_reward_appdesc = 2131886644;
    public static final int mbridge_reward_apptitle = 2131886645;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886646;
    public static final int mbridge_reward_endcard_ad = 2131886647;
    public static final int mbridge_reward_endcard_vast_notice = 2131886648;
    public static final int mbridge_reward_heat_count_unit = 2131886649;
    public static final int mbridge_reward_install = 2131886650;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886651;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886652;
    public static final int mbridge_reward_viewed_text_str = 2131886653;
    /**
     * mbridge_splash_count_time_can_skip precedes its _not and _s variants as their common prefix,
     * and _not comes before _s since n is below s.
     */
    public static final int mbridge_splash_count_time_can_skip = 2131886654;
    public static final int mbridge_splash_count_time_can_skip_not = 2131886655;
    public static final int mbridge_splash_count_time_can_skip_s = 2131886656;
}
