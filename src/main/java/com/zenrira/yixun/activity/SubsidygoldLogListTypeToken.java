/*
 * TypeToken subclass whose getType yields List<GoldLogItem> for Gson; it holds the
 * SubsidygoldLogCallback it is given, which nothing here reads.
 */
package com.zenrira.yixun.activity;

import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.Item.GoldLogItem;

import java.util.List;

class SubsidygoldLogListTypeToken extends TypeToken<List<GoldLogItem>> {
    final SubsidygoldLogCallback callback;

    SubsidygoldLogListTypeToken(SubsidygoldLogCallback callback) {
        this.callback = callback;
    }
}
