/*
 * Reuses the parent's WebView setup but reads the address from its own static url, so this tab and
 * the game tab hold separate addresses.
 */
package com.zenrira.yixun.newmod;

/**
 * Order tab: the same WebView page as the game tab, showing the H5 order list whose address
 * MyFragment stores in url before it switches here.
 */
public class GreedySnakeFragment1 extends GreedySnakeFragment {
    public static String url;

    public static GreedySnakeFragment1 newInstance() {
        return new GreedySnakeFragment1();
    }

    @Override
    protected String pageUrl() {
        // Read by the parent's onCreateView, so url must be set before this fragment's view is
        // built.
        return url;
    }
}
