package com.jt.junying.callback.api;

import com.jt.junying.bean.BaseBean;
import com.jt.junying.callback.OrderRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The ranking of the promoters' orders: by shipping state (-1 all) and from a start date (empty:
 * any), sorted by commission (-1), turnover (0) or transactions (1), paged.
 */
public class OrderRequestImpl implements OrderRequest {
    private static final String RANKING = "http://wx.store.example/fxfront/shoporder/ranking?appid=APPID";

    @Override
    public void loadRanking(int isShipped, String start, int sortType, int page, int pageSize, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("is_shipped", String.valueOf(isShipped));
        params.put("start", start);
        params.put("sort_type", String.valueOf(sortType));
        params.put("page", String.valueOf(page));
        params.put("page_num", String.valueOf(pageSize));
        HttpUtils.post(RANKING, params, new CallbackAdapter(callback, RANKING, BaseBean.class));
    }
}
