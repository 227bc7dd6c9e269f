package com.jt.junying.callback2;

import com.jt.junying.bean.GoodPoint;

/**
 * Shows a good's reviews, a first page or a later one appended. The good id is read from the view.
 */
public interface GoodPointView {
    void showPoints(GoodPoint data);

    void appendPoints(GoodPoint data);

    int getGoodId();

    void hideLoading();
}
