package com.jt.junying.callback2;

import com.jt.junying.bean.GoodBean;
import com.jt.junying.bean.Region;
import com.jt.junying.bean.SearchBrand;

/**
 * Search screen: goods, region and brand results. Category, sort, brand, district and search text
 * are read from the view.
 */
public interface GoodSearchView {
    void onMoreLoaded(GoodBean data);

    void onRegionsLoaded(Region data);

    void onBrandsLoaded(SearchBrand data);

    void onFirstPageLoaded(GoodBean goods);

    int getCategoryId();

    int getSortMode();

    int getSortOrder();

    int getBrandId();

    int getDistrictId();

    String getGoodName();
}
