// Stand-in for the short-drama SDK's extra result data (com.bytedance.sdk.djx.model.DJXOthers). The
// stand-in has none to give, so callbacks pass null.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
