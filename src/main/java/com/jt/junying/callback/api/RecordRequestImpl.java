package com.jt.junying.callback.api;

import com.jt.junying.bean.GoodBean;
import com.jt.junying.callback.RecordRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The high-commission goods of a zone, sorted and paged.
 */
public class RecordRequestImpl implements RecordRequest {
    private static final String HIGH_GOODS = "http://wx.store.example/fxfront/interface/getHighCommissionGoodsList?appid=APPID";

    /**
     * Sort mode 0 composite, 1 price, 3 discount; order 1 up, 0 down. The URL reported back ends
     * with "&page=" and the page, which the presenter reads.
     */
    @Override
    public void loadGoods(int sortMode, int sortOrder, String type, int page, int pageSize, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sort_mode", String.valueOf(sortMode));
        params.put("sort_order", String.valueOf(sortOrder));
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        params.put("member_id", UserSession.getMemberId());
        HttpUtils.post(HIGH_GOODS, params, new CallbackAdapter(callback, HIGH_GOODS + "&page=" + page, GoodBean.class));
    }
}
