// Stand-in for the short-drama SDK's player event listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener).
// The stand-in player sends no events, so there are none to override.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXDramaListener {
}
