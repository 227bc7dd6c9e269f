/*
 * Pages through a good's reviews. The presenter keeps no page number, so the caller passes it in,
 * and each loadPage call builds its own anonymous Callback that captures that page. Every page
 * shares the COMMENTS tag, so the captured page is the only thing that tells the first page from
 * later ones.
 */
package com.jt.junying.presenter;

import com.jt.junying.base.BaseView;
import com.jt.junying.bean.GoodPoint;
import com.jt.junying.callback2.GoodPointView;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The reviews of the good the view names (getGoodId), ten a page: page 1 replaces the list
 * (showPoints), a later page is appended (appendPoints); an empty later page ends the paging.
 */
public class GoodPointPresenter {
    private static final String COMMENTS = "http://wx.store.example/fxfront/interface/goodscomment?appid=APPID";
    private static final int PAGE_SIZE = 10;

    private GoodPointView view;
    private BaseView baseView;

    public GoodPointPresenter(GoodPointView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;
    }

    public void loadFirstPage() {
        baseView.showFirstLoading();
        loadPage(1);
    }

    /**
     * Pages start at 1; only page 1 replaces the list, and any other number appends to it.
     */
    public void loadPage(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", String.valueOf(view.getGoodId()));
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        HttpUtils.post(COMMENTS, params, new CallbackAdapter(new Callback() {
            @Override
            public void onResponse(Object bean, String action) {
                // This runs for every page, not only the first, so it also ends a first-loading
                // state that is still showing.
                baseView.finishLoading();
                GoodPoint point = (GoodPoint) bean;
                // When the code fails, only the view's loading indicator is hidden and the list
                // stays as it was.
                if (!ScreenUtil.isSuccess(point)) {
                    view.hideLoading();
                } else if (page == 1) {
                    view.showPoints(point);
                    // An empty first page still reaches showPoints, which clears the list, and
                    // then the no-data state is laid over it.
                    if (point.getData().isEmpty()) {
                        baseView.showNoData();
                    }
                } else if (point.getData().isEmpty()) {
                    ScreenUtil.showToast("没有更多评价了");
                    view.hideLoading();
                } else {
                    view.appendPoints(point);
                }
            }

            @Override
            public void onError(Exception e, String action) {
                // Both the page-wide no-network state and the view's own indicator are set, so a
                // failed later page also clears the footer spinner.
                baseView.showNoNetwork();
                view.hideLoading();
            }
        }, COMMENTS, GoodPoint.class));
    }
}
