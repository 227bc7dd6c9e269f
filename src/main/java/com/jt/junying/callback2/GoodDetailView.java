/*
 * Shows a good's detail, its detail images and its stock, and supplies the good id, sku id and
 * quantity read from the screen.
 */
package com.jt.junying.callback2;

import com.jt.junying.bean.GoodDetail;
import com.jt.junying.bean.GoodDetailImageBean;

public interface GoodDetailView {
    void showGoodDetail(GoodDetail data);

    void showDetailImages(GoodDetailImageBean data);

    void showStock(int stock);

    int getGoodId();

    int getSkuId();

    int getQuantity();

}
