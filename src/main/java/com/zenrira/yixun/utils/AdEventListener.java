/*
 * An ad listener for the recommend feed that overrides nothing, so it behaves like the SDK's base
 * listener.
 */
package com.zenrira.yixun.utils;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;

/**
 * Ad listener of the recommend feed. The SDK's listener has no events to pass on to the delegate
 * (callers give none).
 */
public class AdEventListener extends IDJXAdListener {

    public AdEventListener(IDJXAdListener delegate) {
    }
}
