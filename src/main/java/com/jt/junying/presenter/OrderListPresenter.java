/*
 * Loads an order list page by page together with the commission figure, and deletes orders.
 * Commission and delete replies are matched by exact URL. Every other reply is an order page whose
 * number is read from the text after "&page=" in the action. Only order-page replies call
 * finishLoading. Unlike most presenters here, the constructor takes the base view first and the
 * order view second.
 */
package com.jt.junying.presenter;

import com.jt.junying.callback.api.ConfigRequestImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.OrderBean;
import com.jt.junying.bean.RecommendBean;
import com.jt.junying.callback.ConfigRequest;
import com.jt.junying.callback2.OrderView;
import com.jt.junying.net.Callback;

public class OrderListPresenter implements Callback {
    private int page = 1;
    private int pageSize = 10;

    private BaseView baseView;
    private OrderView view;

    private ConfigRequest model;

    public OrderListPresenter(BaseView baseView, OrderView view) {
        this.baseView = baseView;
        this.view = view;
        model = new ConfigRequestImpl();
    }

    public void loadFirstPage(int scene, int isShipped, String start) {
        page = 1;
        baseView.startLoading();
        model.loadOrders(isShipped, start, scene, page, pageSize, this);
        // Both requests share this callback, so onResponse tells their replies apart by action
        // rather than by the order in which they arrive.
        model.loadCommission(this);
    }

    public void loadNextPage(int scene, int isShipped, String start) {
        page ++;
        model.loadOrders(isShipped, start, scene, page, pageSize, this);
    }

    public void deleteOrder(int id) {
        // No loading state is started for a delete, and its reply goes straight to onOrderDeleted
        // or onOrderNotDeleted.
        model.deleteOrder(id, this);
    }
    private static final String LOAD_REWARD = "http://wx.store.example/fxfront/member/getcommissionincome?appid=APPID";
    private static final String DELETE_ORDER = "http://wx.store.example/fxfront/shoporder/deleteorder?appid=APPID";
    @Override
    public void onResponse(Object bean, String action) {
        if (action.equals(LOAD_REWARD)) {
            RecommendBean rewards = (RecommendBean) bean;
            if (rewards.getCode().equals("1")) {
                view.showCommission(rewards.getData());
            }
        }
        else if (action.equals(DELETE_ORDER)) {
            if (((BaseBean) bean).getCode().equals("1")) view.onOrderDeleted();
            else view.onOrderNotDeleted();
        }
        else {
            OrderBean content = (OrderBean) bean;
            baseView.finishLoading();
            String[] params = action.split("&page=");
            String pageText = params[1];

            if (pageText.equals("1")) {
                if (content.getCode().equals("1") && content.getData() != null)
                    view.updateOrder(content);
                else
                    view.showNoOrders();

            }
            else {
                // On later pages a failed or data-less reply still reaches the view as
                // showOrder(null), rather than the empty state used for page 1.
                if (content.getCode().equals("1") && content.getData() != null)
                    view.showOrder(content);
                else
                    view.showOrder(null);
            }
        }
    }

    @Override
    public void onError(Exception e, String action) {
        baseView.showNoNetwork();
    }
}
