/*
 * Loads shipment tracking in two chained requests: first the order, whose shipping company code
 * and shipping number feed a second tracking request. Replies are told apart only by whether the
 * action equals the order URL, and every other reply is taken as the tracking result. The loading
 * state set at the start ends only when the tracking reply arrives or when the order reply has no
 * usable shipping data.
 */
package com.jt.junying.presenter;

import com.jt.junying.callback.api.QueryRequestImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.LogisticsData;
import com.jt.junying.bean.OrderLogisticsBean;
import com.jt.junying.callback.QueryRequest;
import com.jt.junying.callback2.LogisticsView;
import com.jt.junying.net.Callback;

public class LogisticsPresenter implements Callback {
    private LogisticsView view;
    private BaseView baseView;

    private QueryRequest model;

    public LogisticsPresenter(LogisticsView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;
        model = new QueryRequestImpl();
    }

    public void loadLogistics() {
        baseView.showFirstLoading();
        model.loadOrder(view.getOrderId(), this);
    }

    private static final String LOAD_SHIPPING = "http://wx.store.example/fxfront/shoporder/getoneorderbyid?appid=APPID";
    @Override
    public void onResponse(Object item, String action) {
        if (action.equals(LOAD_SHIPPING)) {
            OrderLogisticsBean bean = (OrderLogisticsBean) item;

            if (bean.getCode().equals("1") && bean.getData() != null) {

                model.loadTracking(bean.getData().getShipping_company_code(),
                        bean.getData().getShipping_sn(), this);


                // The carrier name and shipping number are shown at once from the order reply,
                // without waiting for the tracking reply.
                view.showTrackingInfo(bean.getData().getShipping_company_name(),
                        bean.getData().getShipping_sn());
            }
            else {
                baseView.finishLoading();
                view.showEmpty();
            }
        }

        else {
            baseView.finishLoading();
            view.showLogistics((LogisticsData) item);
        }
    }

    @Override
    public void onError(Exception exception, String action) {
        baseView.showNoNetwork();
    }
}
