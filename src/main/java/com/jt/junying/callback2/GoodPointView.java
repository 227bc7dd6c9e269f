package com.jt.junying.callback2;

import com.jt.junying.bean.GoodPoint;

/**
 * Shows points and removes single entries. The count is read from the view.
 */
public interface GoodPointView {
    void showPoints(GoodPoint data);

    void removePoint(GoodPoint data);

    int getPointCount();

    void hideLoading();
}
