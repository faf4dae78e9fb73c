/*
 * A feed listener for the recommend feed that overrides nothing, so it behaves like the SDK's base
 * listener.
 */
package com.zenrira.yixun.utils;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;

/**
 * Feed listener of the recommend feed. The SDK's listener has no events to pass on to the delegate
 * (callers give none).
 */
public class DrawEventListener extends IDJXDrawListener {

    public DrawEventListener(IDJXDrawListener delegate) {
    }
}
