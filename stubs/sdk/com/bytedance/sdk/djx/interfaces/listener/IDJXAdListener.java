// Stand-in for the short-drama SDK's ad event listener (com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener).
// The stand-in player shows no ads of its own, so there are no events to override.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXAdListener {
}
