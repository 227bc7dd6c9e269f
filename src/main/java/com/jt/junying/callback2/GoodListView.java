package com.jt.junying.callback2;

import com.jt.junying.bean.GoodBean;

/**
 * Goods list. Page, page size and keyword are read from the view.
 */
public interface GoodListView {
    void showGood(GoodBean data);

    void removeGood(GoodBean data);

    int getPage();

    int getPageSize();

    String getKeyword();
}
