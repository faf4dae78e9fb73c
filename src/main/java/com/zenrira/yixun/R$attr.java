/*
 * Holds six int constants from 2130969522 to 2130969527, each one above the last, in a class that
 * cannot be instantiated.
 */
package com.zenrira.yixun;

public final class R$attr {
	public static final int mbridge_click = 2130969522;

	public static final int mbridge_data = 2130969523;

	public static final int mbridge_effect = 2130969524;

	public static final int mbridge_effect_strategy = 2130969525;

	public static final int mbridge_report = 2130969526;

	public static final int mbridge_strategy = 2130969527;

	private R$attr() {
		super();
	}
}
