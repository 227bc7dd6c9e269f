package com.jt.junying.callback2;

import com.jt.junying.bean.GoodBean;
import com.jt.junying.bean.Region;
import com.jt.junying.bean.SearchBrand;

/**
 * Search screen: goods, region and brand results. Paging, price range, sort type and search text
 * are read from the view.
 */
public interface GoodSearchView {
    void showSearchGood(GoodBean data);

    void showRegion(Region data);

    void showBrand(SearchBrand data);

    void removeSearchGood(GoodBean goods);

    int getPage();

    int getPageSize();

    int getMinPrice();

    int getMaxPrice();

    int getSortType();

    String getSearchText();
}
