/*
 * Adds a fixed gap under every RecyclerView item and leaves the other sides untouched.
 */
package com.zenrira.yixun.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space below each item, in pixels.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public VerticalSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // RecyclerView clears the rect before this call, so left, top and right stay 0. The last
        // item also gets the gap.
        outRect.bottom = space;
    }
}
