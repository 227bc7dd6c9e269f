/*
 * Extends RecyclerView with one helper that moves a position to the top through the caller's
 * GridLayoutManager.
 */
package com.jt.junying.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that can bring one position to its top edge.
 */
public class ScrollPositionToTopRecyclerView extends RecyclerView {

    public ScrollPositionToTopRecyclerView(Context context) {
        super(context);
    }

    public ScrollPositionToTopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollPositionToTop(GridLayoutManager manager, int position) {
        // With offset 0 the item's top lines up with the list's top, whereas scrollToPosition
        // stops once the item is merely visible.
        manager.scrollToPositionWithOffset(position, 0);
    }
}
