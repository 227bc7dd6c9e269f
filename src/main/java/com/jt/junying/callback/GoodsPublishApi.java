/*
 * Declares the requests of the goods publish screen; each returns nothing and hands its answer to
 * the Callback passed last. The city name selects the page options, a picture goes up as a Bitmap,
 * and addGoods takes the brand as an int and every other value, prices and six image slots
 * included, as a string.
 */
package com.jt.junying.callback;

import android.graphics.Bitmap;

import com.jt.junying.net.Callback;

/**
 * 商品发布: the publish screen's options, the picture upload and the add/edit of a product.
 */
public interface GoodsPublishApi {

    void loadAddGoodsPage(String cityName, Callback callback);

    void loadTopCategories(Callback callback);

    void addGoods(String goodsName, String goodsSn, int brandId, String goodsNumber, String img1,
                  String img2, String img3, String img4, String img5, String img6, String price, String sendCity,
                  String weight, String brandCommissionRatio, String isInlaid, String style, String kgold_color,
                  String material, String diamond_color, String diamond_clarity, String main_stone,
                  String deputy_stone, String main_stone_weight, String deputy_stone_weight,
                  String main_stone_num, String deputy_stone_num, String size, String price_type,
                  String goods_id, Callback callback);

    void uploadGoodsPicture(Bitmap bitmap, Callback callback);
}
