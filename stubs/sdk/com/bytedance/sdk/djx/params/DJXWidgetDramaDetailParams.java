// Stand-in for the short-drama SDK's player parameters (com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams).
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    public final long id;
    public final int index;
    public final DJXDramaDetailConfig config;

    private DJXWidgetDramaDetailParams(long id, int index, DJXDramaDetailConfig config) {
        this.id = id;
        this.index = index;
        this.config = config;
    }

    /** Drama id, first episode to show (1-based) and the player config. */
    public static DJXWidgetDramaDetailParams obtain(long id, int index, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(id, index, config);
    }

    /** Where the player was opened from. */
    public enum DJXDramaEnterFrom {
        DEFAULT
    }
}
