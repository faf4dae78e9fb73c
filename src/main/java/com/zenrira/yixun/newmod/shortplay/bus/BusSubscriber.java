/*
 * Implemented by any object that registers with BusManager; it receives every posted event.
 */
package com.zenrira.yixun.newmod.shortplay.bus;

/**
 * Receives the events sent through BusManager.
 */
public interface BusSubscriber {
    void onBusEvent(BusEvent event);
}
