/*
 * Lists the member's own goods page by page and deletes single items for the ProductRequest
 * interface, each as an HTTP POST through HttpUtils. Both methods attach the member id from
 * UserSession and pass the result, together with the endpoint URL, to the given Callback. A reply
 * that parses to null is reported as an error.
 */
package com.jt.junying.api;

import com.jt.junying.callback.ProductRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.me.ProductManagerBean;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.UserSession;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台自定义商品：
 * 实现接口 ProductRequest
 */

public class SelfGoodsApiImpl  implements ProductRequest{


    @Override
    public void loadGoods(String page, String page_num, String order_field, String order_type, final Callback callback) {

        final String url = "http://wx.shop.example/fxfront/interface/getSelfGoods?appid=APPID";
        Map<String, String> params = new HashMap<>();

        // Paging and sorting values are sent as the strings the caller gives, for example page "1"
        // and page_num "10", with no checks or defaults.
        params.put("page", page);
        params.put("page_num", page_num);
        params.put("order_field", order_field);
        params.put("order_type", order_type);
        params.put("member_id", UserSession.getMemberId());

        HttpUtils.post(url,params,new HttpUtils.HttpCallback<ProductManagerBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onError(e, url);
            }

            @Override
            public void onSuccess(ProductManagerBean productManagerBean) {
                // A null ProductManagerBean becomes a RuntimeException, so callers never get a
                // null list object through onSuccess.
                if (productManagerBean != null)
                    callback.onSuccess(productManagerBean, url);
                else
                    callback.onError(new RuntimeException("\u83b7\u53d6\u6570\u636e\u4e3a\u7a7a"), url);
            }
        });
    }

    @Override
    public void deleteGoods(String goods_id, final Callback callback) {
        final String url = "http://wx.shop.example/fxfront/interface/deleteSelfGoods?appid=APPID";
        Map<String, String> params = new HashMap<>();

        // Only one item is removed per call; member_id is sent with goods_id so the request
        // carries the current member.
        params.put("goods_id", goods_id);
        params.put("member_id", UserSession.getMemberId());

        HttpUtils.post(url, params, new HttpUtils.HttpCallback<BaseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onError(e, url);
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                // As with loading, a null BaseBean counts as a failure, not a successful delete.
                if(baseBean!= null)
                    callback.onSuccess(baseBean,url);
                else
                    callback.onError(new RuntimeException("\u83b7\u53d6\u6570\u636e\u4e3a\u7a7a"), url);
            }
        });
    }
}
