/*
 * Final class with no fields, and its private constructor means it can never be instantiated.
 */
package com.zenrira.yixun;

public final class R$array {
	private R$array() {
		super();
	}
}
