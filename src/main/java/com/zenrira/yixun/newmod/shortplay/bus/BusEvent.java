package com.zenrira.yixun.newmod.shortplay.bus;

/**
 * Base of the events sent through BusManager.
 */
public class BusEvent {
}
