/*
 * Eleven int constants for the video common alert view run without gaps from 2131165863 to
 * 2131165873; as compile-time constants they are inlined where used, and the private constructor
 * prevents instances.
 */
package com.zenrira.yixun;

public final class R$dimen {
	public static final int mbridge_video_common_alertview_bg_padding = 2131165863;

	public static final int mbridge_video_common_alertview_button_height = 2131165864;

	public static final int mbridge_video_common_alertview_button_margintop = 2131165865;

	public static final int mbridge_video_common_alertview_button_radius = 2131165866;

	public static final int mbridge_video_common_alertview_button_textsize = 2131165867;

	public static final int mbridge_video_common_alertview_button_width = 2131165868;

	public static final int mbridge_video_common_alertview_content_margintop = 2131165869;

	public static final int mbridge_video_common_alertview_content_size = 2131165870;

	/**
	 * The max and min content-view widths are adjacent but separate identifiers, 2131165871 and
	 * 2131165872.
	 */
	public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165871;

	public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165872;

	public static final int mbridge_video_common_alertview_title_size = 2131165873;

	private R$dimen() {
		super();
	}
}
