// Stand-in for the short-drama SDK's drama model (com.bytedance.sdk.djx.model.DJXDrama): the fields the
// app's adapters and unlock calls read, filled from stubs/sdk/com/bytedance/sdk/djx/catalogue.json.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    /** Number of episodes. */
    public int total;
    /** Current or last watched episode, 1-based. */
    public int index;
    /** Epoch seconds. */
    public long createTime;
    /** 3 marks a hit drama. */
    public int levelLabel;
    public boolean isPotential;
    /** Category name and id. */
    public String type;
    public int typeId;
}
