/*
 * A single shared list of subscribers. post delivers each event to every subscriber, in the order
 * they registered.
 */
package com.zenrira.yixun.newmod.shortplay.bus;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide event bus. Events are delivered at once on the sender's thread.
 */
public class BusManager {
    private static final BusManager instance = new BusManager();
    private final List<BusSubscriber> subscribers = new ArrayList<>();

    public static BusManager getInstance() {
        return instance;
    }

    /**
     * Duplicates are judged by equals, so registering the same subscriber twice delivers each
     * event only once.
     */
    public void register(BusSubscriber subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    /**
     * Removing a subscriber that isn't registered does nothing.
     */
    public void unregister(BusSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(BusEvent event) {
        // A copy, so a subscriber may unregister while being called.
        for (BusSubscriber subscriber : new ArrayList<>(subscribers)) {
            subscriber.onBusEvent(event);
        }
    }
}
