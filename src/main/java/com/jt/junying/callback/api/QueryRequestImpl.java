package com.jt.junying.callback.api;

import com.jt.junying.bean.LogisticsData;
import com.jt.junying.bean.OrderLogisticsBean;
import com.jt.junying.callback.QueryRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.ApiUrls;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * An order's shipping (express company and number) and the express tracking of a shipment.
 */
public class QueryRequestImpl implements QueryRequest {
    private static final String ONE_ORDER = "http://wx.store.example/fxfront/shoporder/getoneorderbyid?appid=APPID";
    private static final String EXPRESS = ApiUrls.ickdExpressUrl;

    /** One order by its id. */
    @Override
    public void loadOrder(int orderId, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        params.put("order_id", String.valueOf(orderId));
        HttpUtils.post(ONE_ORDER, params, new CallbackAdapter(callback, ONE_ORDER, OrderLogisticsBean.class));
    }

    /** The tracking of shipment number sn with the express company code. */
    @Override
    public void loadTracking(String companyCode, String sn, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("com", companyCode);
        params.put("nu", sn);
        HttpUtils.post(EXPRESS, params, new CallbackAdapter(callback, EXPRESS, LogisticsData.class));
    }
}
