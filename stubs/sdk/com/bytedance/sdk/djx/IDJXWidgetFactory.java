// Stand-in for the short-drama SDK's widget factory (com.bytedance.sdk.djx.IDJXWidgetFactory).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public interface IDJXWidgetFactory {
    /** Feed of the catalogue's dramas. */
    IDJXWidget createDraw(DJXWidgetDrawParams params);

    /** Player for one drama, starting at params.index. */
    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
}
