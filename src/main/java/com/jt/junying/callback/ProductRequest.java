package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface ProductRequest {
    /**
     * Four strings in a fixed order; swapping two still compiles.
     */
    void loadGoods(String page, String pageNum, String orderField, String orderType, Callback callback);
    void deleteGoods(String goodsId, Callback callback);
}
