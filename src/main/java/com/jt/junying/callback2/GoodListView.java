package com.jt.junying.callback2;

import com.jt.junying.bean.GoodBean;

/**
 * Goods list. Sort mode, sort order and type are read from the view.
 */
public interface GoodListView {
    void showGood(GoodBean data);

    void replaceGoods(GoodBean data);

    int getSortMode();

    int getSortOrder();

    String getType();
}
