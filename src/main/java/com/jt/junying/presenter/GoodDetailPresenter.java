/*
 * Sends the same goods_id and member_id parameters to two URLs at once. Both replies come back to
 * onResponse, where the tag decides whether the view gets the detail with its stock or the picture
 * list.
 */
package com.jt.junying.presenter;

import com.jt.junying.base.BaseView;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.GoodDetail;
import com.jt.junying.bean.GoodDetailImageBean;
import com.jt.junying.callback2.GoodDetailView;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the good the view names: its detail (with the recommended goods and the stock) and the
 * pictures of its picture-and-text detail.
 */
public class GoodDetailPresenter implements Callback {
    private static final String DETAIL = "http://wx.store.example/fxfront/interface/goodsdetailbyapp?appid=APPID";
    private static final String CONTENT = "http://wx.store.example/fxfront/interface/goodscontent?appid=APPID";

    private GoodDetailView view;
    private BaseView baseView;

    public GoodDetailPresenter(GoodDetailView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;
    }

    public void refreshDetail() {
        baseView.showFirstLoading();
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", String.valueOf(view.getGoodId()));
        // The member id comes from UserSession, so the same good can be answered differently for a
        // logged-in member.
        params.put("member_id", UserSession.getMemberId());
        HttpUtils.post(DETAIL, params, new CallbackAdapter(this, DETAIL, GoodDetail.class));
        HttpUtils.post(CONTENT, params, new CallbackAdapter(this, CONTENT, GoodDetailImageBean.class));
    }

    @Override
    public void onResponse(Object bean, String action) {
        // This runs for each of the two replies, so the one that arrives first ends the
        // first-loading state.
        baseView.finishLoading();
        // If either reply has a failing code, the no-data state shows, even when the other reply
        // succeeded.
        if (!ScreenUtil.isSuccess((BaseBean) bean)) {
            baseView.showNoData();
        } else if (DETAIL.equals(action)) {
            GoodDetail detail = (GoodDetail) bean;
            view.showGoodDetail(detail);
            // The stock is passed on separately, taken from the detail's data.
            view.showStock(detail.getData().getStock());
        } else {
            view.showDetailImages((GoodDetailImageBean) bean);
        }
    }

    @Override
    public void onError(Exception e, String action) {
        // A failure of either request shows the no-network state.
        baseView.showNoNetwork();
    }
}
