package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface StatsRequest {
    /**
     * Eight ints after goodName; out-of-order values compile without warning.
     */
    void loadGoods(String goodName, int categoryId, int sortMode, int sortOrder, int page, int pageSize, int brandId, int districtId, int type, Callback callback);
    void loadRegions(Callback callback);
    void loadBrands(int districtId, Callback callback);
}
