/*
 * The event ShortPlayFragment posts on every hidden-state change. visible is the opposite of the
 * hidden flag.
 */
package com.zenrira.yixun.newmod.shortplay.bus.event;

import com.zenrira.yixun.newmod.shortplay.bus.BusEvent;

/**
 * Sent when the short-play page is shown (visible true) or hidden.
 */
public class VisibilityEvent extends BusEvent {
    public boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
