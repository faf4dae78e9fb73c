/*
 * Subclass of Gson's TypeToken whose getType yields List<TransferItem>, so LogCallback can parse a
 * JSON array into transfer records.
 */
package com.zenrira.yixun.activity;

import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.Item.TransferItem;

import java.util.List;

class LogListTypeToken extends TypeToken<List<TransferItem>> {
    final LogCallback callback;

    LogListTypeToken(LogCallback callback) {
        this.callback = callback;
    }
}
