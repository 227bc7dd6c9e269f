/*
 * Receives top-level and sub-level category data, or a load failure, for display.
 */
package com.jt.junying.callback2;

import com.jt.junying.bean.CategoryBean;

public interface CategoryView {
    void showCategories(CategoryBean goods);

    void showSubCategories(CategoryBean subGoods);

    void showLoadFail();
}
