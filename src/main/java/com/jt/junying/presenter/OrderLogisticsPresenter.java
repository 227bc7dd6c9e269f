/*
 * Fetches one order's shipping details for the view's order id and shows them when the reply code
 * is "1". A reply with any other code and a failed request both end in the empty-data state, not
 * the no-network state, so the screen looks the same in either case.
 */
package com.jt.junying.presenter;

import com.jt.junying.callback.api.QueryRequestImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.OrderLogisticsBean;
import com.jt.junying.callback.QueryRequest;
import com.jt.junying.callback2.OrderLogisticsView;
import com.jt.junying.net.Callback;

public class OrderLogisticsPresenter implements Callback {
    private OrderLogisticsView view;
    private BaseView baseView;

    private QueryRequest model;

    public OrderLogisticsPresenter(OrderLogisticsView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;
        model = new QueryRequestImpl();
    }

    public void loadShippingInfo() {
        baseView.showFirstLoading();
        model.loadOrder(view.getOrderId(), this);
    }

    @Override
    public void onResponse(Object item, String action) {
        // Every reply is cast to OrderLogisticsBean, since only one kind of request is sent.
        OrderLogisticsBean bean = (OrderLogisticsBean) item;
        if (bean.getCode().equals("1")) {
            baseView.finishLoading();
            view.showOrderLogistics(bean);
        }
        else {
            baseView.showNoData();
        }
    }

    @Override
    public void onError(Exception exception, String action) {
        baseView.showNoData();
    }
}
