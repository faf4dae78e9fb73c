// Stand-in for the short-drama SDK's feed event listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener).
// The stand-in feed sends no events, so there are none to override.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXDrawListener {
}
