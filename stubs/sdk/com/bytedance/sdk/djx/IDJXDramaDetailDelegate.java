// Stand-in for the short-drama SDK's "enter drama" hook (com.bytedance.sdk.djx.IDJXDramaDetailDelegate), called by
// the feed when the user taps to watch the drama on screen.
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaDetailDelegate {
    /** drama.index is the episode on screen; current is how long it has played, in ms. */
    void onEnter(Context context, DJXDrama drama, int current);
}
