/*
 * Turns vertical drags on the list it wraps into refresh and load-more requests. Once inflation
 * finishes, the header text is inserted before the inflated list and the footer after it.
 * onInterceptTouchEvent remembers where each touch starts and takes over a move only when it has
 * gone past PULL_DISTANCE toward an edge the list can no longer scroll to. onTouchEvent then shows
 * the matching text, sets busy and calls the listener; busy blocks every later pull until the
 * owner calls onHeaderRefreshFinish or onFooterLoadFinish.
 */
package com.jt.junying.view.abpullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps one list: pulling down at its top refreshes, pulling up at its end loads more.
 * The listeners are told once per pull; the owner calls onHeaderRefreshFinish or
 * onFooterLoadFinish when the data has come.
 */
public class AbPullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    /**
     * Raw pixels, not scaled for screen density.
     */
    private static final int PULL_DISTANCE = 60;
    private final TextView header;
    private final TextView footer;
    private OnHeaderRefreshListener headerListener;
    private OnFooterLoadListener footerListener;
    private boolean loadMoreEnabled = true;
    private boolean busy;
    private float downY;

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = stateText("正在刷新...");
        footer = stateText("正在加载...");
    }

    private TextView stateText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 20, 0, 20);
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so the layout's own child is already present; inserting the header
        // at 0 moves that child to index 1, where list() expects it.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        footerListener = listener;
    }

    public void setLoadMoreEnable(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void onHeaderRefreshFinish() {
        busy = false;
        header.setVisibility(GONE);
    }

    public void onFooterLoadFinish() {
        busy = false;
        footer.setVisibility(GONE);
    }

    private View list() {
        // Assumes the layout gives this view its list as its first child.
        return getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && !busy) {
            float dy = e.getY() - downY;
            // Example: a down at y 100 and a move to 170 gives dy 70, past 60, so the gesture is
            // taken if the list is already at its top (canScrollVertically(-1) false). A move to
            // 30 gives -70 and is taken only at the bottom.
            return dy > PULL_DISTANCE && !list().canScrollVertically(-1)
                    || dy < -PULL_DISTANCE && !list().canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE && !busy) {
            float dy = e.getY() - downY;
            if (dy > PULL_DISTANCE && headerListener != null) {
                // busy is set before the listener runs, so the remaining moves of the same drag
                // cannot fire it again.
                busy = true;
                header.setVisibility(VISIBLE);
                headerListener.onHeaderRefresh(this);
            } else if (dy < -PULL_DISTANCE && loadMoreEnabled && footerListener != null) {
                busy = true;
                footer.setVisibility(VISIBLE);
                footerListener.onFooterLoad(this);
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
