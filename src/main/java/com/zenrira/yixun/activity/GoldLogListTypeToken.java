/*
 * Captures the generic type List<RankGoldItem> so Gson can turn a JSON array into that list.
 */
package com.zenrira.yixun.activity;

import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.Item.RankGoldItem;

import java.util.List;

class GoldLogListTypeToken extends TypeToken<List<RankGoldItem>> {
    private final GoldLogUpdateTask task;

    GoldLogListTypeToken(GoldLogUpdateTask task) {
        super();
        this.task = task;
    }

}
