/*
 * Runnable that hides the swipe-refresh spinner of the callback's activity; it touches a view, so
 * it must run on the UI thread.
 */
package com.zenrira.yixun.activity;

class GoldLogRefreshStopper implements Runnable {
    private final RankGoldLogCallback callback;

    GoldLogRefreshStopper(RankGoldLogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.swipeRefreshLayout.setRefreshing(false);
    }


}
