/*
 * Sends the shop backend's goods-publishing requests for the GoodsPublishApi interface, each as an
 * HTTP POST or a multipart upload through HttpUtils. Every method builds a map of form parameters,
 * starts the request and passes the outcome to the caller's Callback along with the endpoint URL,
 * so the caller can tell which endpoint answered. A reply that parses to null is reported through
 * onError, not onSuccess. Adding goods and uploading a picture both read the member id from
 * UserSession, so a member session is needed before either is called.
 */
package com.jt.junying.api;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.jt.junying.callback.GoodsPublishApi;
import com.jt.junying.net.Callback;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.me.PublishBean;
import com.jt.junying.bean.me.UploadBean;
import com.jt.junying.utils.BitmapFileSaver;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.Logger;
import com.jt.junying.utils.UserSession;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品发布
 * 实现类
 */

public class GoodsPublishApiImpl implements GoodsPublishApi {
    //加载 商品发布 页面
    @Override
    public void loadAddGoodsPage(String cityName, final Callback callback) {
        final String url = "http://wx.shop.example/fxfront/interface/showAddSelfGoods?appid=APPID";
        Map<String , String> params = new HashMap<>();
        // city_name is the only form field; a null cityName is still put into the HashMap, which
        // accepts null values.
        params.put("city_name",cityName);

        HttpUtils.post(url, params, new HttpUtils.HttpCallback<PublishBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onError(e,url);
            }

            @Override
            public void onSuccess(PublishBean publishBean) {
                // A null PublishBean is turned into a RuntimeException here, so onSuccess is only
                // reached with a parsed object.
                if(publishBean != null)
                    callback.onSuccess(publishBean,url);
                else
                    callback.onError(new RuntimeException("\u83b7\u53d6\u6570\u636e\u4e3a\u7a7a"), url);
            }
        });

    }

    //加载 一级分类
    @Override
    public void loadTopCategories(final Callback callback) {
        final String url = "http://wx.shop.example/fxfront/interface/getalltopcategory?appid=APPID";
        // The top-category request has no form fields beyond the appid in the URL, but an empty
        // map is still passed to HttpUtils.post.
        Map<String , String> params = new HashMap<>();

        HttpUtils.post(url, params, new HttpUtils.HttpCallback<PublishBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onError(e,url);
            }

            @Override
            public void onSuccess(PublishBean publishBean) {
                if(publishBean != null)
                    callback.onSuccess(publishBean,url);
                else
                    callback.onError(new RuntimeException("\u83b7\u53d6\u6570\u636e\u4e3a\u7a7a"), url);
            }
        });

    }


    //添加商品
    @Override
    public void addGoods(String goodsName, String goodsSn, int brandId, String goodsNumber, String img1,
                         String img2, String img3, String img4, String img5, String img6, String price, String sendCity,
                         String weight, String brandCommissionRatio, String isInlaid, String style, String kgold_color,
                         String material, String diamond_color, String diamond_clarity, String main_stone,
                         String deputy_stone, String main_stone_weight, String deputy_stone_weight,
                         String main_stone_num, String deputy_stone_num, String size, String price_type,
                         String goods_id, final Callback callback){

        final String url = "http://wx.shop.example/fxfront/interface/addSelfGoods?appid=APPID";
        // goods_name, member_id, goods_sn, brand_id, goods_number, img1, send_city, price, weight,
        // brand_commission_ratio, is_inlaid, style and material are put even when null; every
        // other field below is added only when non-null.
        Map<String,String> params = new HashMap<>();
        params.put("goods_name", goodsName);
        params.put("member_id", UserSession.getMemberId());
        params.put("goods_sn", goodsSn);
        // brandId is the one int argument, so it is turned into text; for example 12 becomes "12".
        params.put("brand_id", String.valueOf(brandId));
        params.put("goods_number", goodsNumber);
        params.put("img1", img1);

        // An optional field that is null is left out of the map entirely rather than stored with a
        // null value.
        if(null != goods_id){
            params.put("goods_id", goods_id);
        }

        // img2 to img6 are each checked on their own, so a gap is allowed, such as img2 set while
        // img3 is null.
        if(null != img2)
            params.put("img2",img2);

        if(null != img3)
            params.put("img3",img3);

        if(null != img4)
            params.put("img4",img4);

        if(null != img5)
            params.put("img5",img5);

        if(null != img6)
            params.put("img6",img6);

        params.put("send_city", sendCity);
        params.put("price", price);
        params.put("weight",weight);
        params.put("brand_commission_ratio",brandCommissionRatio);
        params.put("is_inlaid", isInlaid);
        params.put("style",style);

        // "!".equals can only be true for a non-null string, so each of these conditions comes
        // down to a null check: kgold_color "18K" is sent and a null kgold_color is left out.
        if("!".equals(kgold_color) || kgold_color != null)
            params.put("kgold_color",kgold_color);

        params.put("material",material);

        if("!".equals(diamond_color) || diamond_color != null)
            params.put("diamond_color",diamond_color);

        if("!".equals(diamond_clarity) || diamond_clarity != null)
            params.put("diamond_clarity",diamond_clarity);

        if("!".equals(main_stone) || main_stone != null)
            params.put("main_stone",main_stone);

        if("!".equals(deputy_stone) || deputy_stone != null)
            params.put("deputy_stone",deputy_stone);

        if("!".equals(main_stone_weight) || main_stone_weight != null)
            params.put("main_stone_weight",main_stone_weight);

        if("!".equals(deputy_stone_weight) || deputy_stone_weight != null)
            params.put("deputy_stone_weight",deputy_stone_weight);

        if("!".equals(main_stone_num) || main_stone_num != null)
            params.put("main_stone_num",main_stone_num);

        if("!".equals(deputy_stone_num) || deputy_stone_num != null)
            params.put("deputy_stone_num",deputy_stone_num);

        if("!".equals(size) || size != null)
            params.put("size",size);

        if("!".equals(price_type) || price_type != null)
            params.put("price_type",price_type);

        // Gson writes the whole map as one JSON object, such as {"goods_name":"ring",...}, to the
        // error log before the request is sent.
        Logger.logError(new Gson().toJson(params));

        HttpUtils.post( url,params, new HttpUtils.HttpCallback<BaseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onError(e,url);
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                // Success only means a non-null BaseBean came back; any status it carries is left
                // for the caller to inspect.
                if(baseBean!=null)
                    callback.onSuccess(baseBean, url);
                else
                    callback.onError(new RuntimeException("\u83b7\u53d6\u6570\u636e\u4e3a\u7a7a"),url);
            }
        });
    }


    //上传商品图片
    @Override
    public void uploadGoodsPicture(Bitmap bitmap, final Callback callback) {
        // HttpUtils.upload takes a File, so the bitmap is saved to disk first; a null file means
        // saving failed and no request is made.
        final File file = BitmapFileSaver.saveBitmap(bitmap);
        if (null != file) {
            // member_id goes as an extra form field next to the file part, which is named "image".
            HttpUtils.FormField member_id = new HttpUtils.FormField("member_id", UserSession.getMemberId());
            // Exceptions thrown by the upload call itself are caught, printed and passed to the
            // same Callback as network failures, so the caller gets one error path either way.
            try {
                HttpUtils.upload( "http://wx.shop.example/fxfront/interface/uploadselfgoodspic?appid=APPID", new HttpUtils.HttpCallback<UploadBean>() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        callback.onError(e,"http://wx.shop.example/fxfront/interface/uploadselfgoodspic?appid=APPID");
                    }

                    @Override
                    public void onSuccess(UploadBean uploadBean) {
                        if(uploadBean!=null)
                            callback.onSuccess(uploadBean, "http://wx.shop.example/fxfront/interface/uploadselfgoodspic?appid=APPID");
                        else
                            callback.onError(new RuntimeException("\u83b7\u53d6\u6570\u636e\u4e3a\u7a7a"), "http://wx.shop.example/fxfront/interface/uploadselfgoodspic?appid=APPID");
                    }
                }, file, "image", member_id);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(e, "http://wx.shop.example/fxfront/interface/uploadselfgoodspic?appid=APPID");
            }
        } else {
            // The save-failure case reuses the upload URL, so onError always gets the same
            // endpoint string whatever went wrong.
            callback.onError(new RuntimeException("图片保存失败"), "http://wx.shop.example/fxfront/interface/uploadselfgoodspic?appid=APPID");
        }
    }
}
