package com.jt.junying.callback.api;

import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.OrderBean;
import com.jt.junying.bean.OrderShareBean;
import com.jt.junying.bean.RecommendBean;
import com.jt.junying.callback.ConfigRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The member's share records and orders: share records by sort, orders by filter, the commission
 * income and deleting an order.
 */
public class ConfigRequestImpl implements ConfigRequest {
    private static final String SHARE_RECORDS = "http://wx.store.example/fxfront/share/getsharerecordsbymemberid?appid=APPID";
    private static final String MY_ORDERS = "http://wx.store.example/fxfront/shoporder/myorders?appid=APPID";
    private static final String COMMISSION = "http://wx.store.example/fxfront/member/getcommissionincome?appid=APPID";
    private static final String DELETE_ORDER = "http://wx.store.example/fxfront/shoporder/deleteorder?appid=APPID";

    /** One page of share records, sorted by field ("0" time, "1" views, "2" price, "3" commission), order "1" up. */
    @Override
    public void loadShareRecords(int page, int pageSize, String orderField, String orderType, Callback callback) {
        Map<String, String> params = pageParams(page, pageSize);
        params.put("order_field", orderField);
        params.put("order_type", orderType);
        HttpUtils.post(SHARE_RECORDS, params, new CallbackAdapter(callback, SHARE_RECORDS, OrderShareBean.class));
    }

    /** Deletes one of the member's orders. */
    @Override
    public void deleteOrder(int orderId, Callback callback) {
        Map<String, String> params = pageParams(0, 0);
        params.put("order_id", String.valueOf(orderId));
        HttpUtils.post(DELETE_ORDER, params, new CallbackAdapter(callback, DELETE_ORDER, BaseBean.class));
    }

    /**
     * One page of orders, by shipping state (-1 all) and from a start date (empty: any); the order
     * list has one scene, so it is not sent. The page is in the URL, so the reply's tag ends with
     * "&page=n", which the presenter reads.
     */
    @Override
    public void loadOrders(int isShipped, String start, int scene, int page, int pageSize, Callback callback) {
        Map<String, String> params = pageParams(0, pageSize);
        params.put("is_shipped", String.valueOf(isShipped));
        params.put("start", start);
        String url = MY_ORDERS + "&page=" + page;
        HttpUtils.post(url, params, new CallbackAdapter(callback, url, OrderBean.class));
    }

    /** The member's commission income. */
    @Override
    public void loadCommission(Callback callback) {
        HttpUtils.post(COMMISSION, pageParams(0, 0), new CallbackAdapter(callback, COMMISSION, RecommendBean.class));
    }

    private static Map<String, String> pageParams(int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        if (page > 0) params.put("page", String.valueOf(page));
        if (pageSize > 0) params.put("page_num", String.valueOf(pageSize));
        return params;
    }
}
