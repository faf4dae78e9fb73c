/*
 * Final class with no constants, and its private constructor rules out any instance.
 */
package com.zenrira.yixun;

public final class R$font {
	private R$font() {
		super();
	}
}
