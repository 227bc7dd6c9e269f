/*
 * Pages through share records, sorted by the field and direction passed in. Unlike the presenters
 * that parse the action string, it chooses between first page and later page from the page field
 * at reply time. The field must therefore still hold the requested page when the reply arrives.
 */
package com.jt.junying.presenter;

import com.jt.junying.callback.api.ConfigRequestImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.OrderShareBean;
import com.jt.junying.callback.ConfigRequest;
import com.jt.junying.callback2.OrderShareView;
import com.jt.junying.net.Callback;

public class OrderSharePresenter implements Callback {
    private int page = 1;
    private int pageSize = 10;

    private OrderShareView view;
    private BaseView baseView;

    private ConfigRequest model;

    public OrderSharePresenter(OrderShareView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;

        model= new ConfigRequestImpl();
    }

    public void loadFirstPage(String orderField, String orderType) {
        baseView.startLoading();
        page = 1;
        model.loadShareRecords(page, pageSize, orderField, orderType, this);
    }

    public void loadNextPage(String orderField, String orderType) {
        page ++;
        baseView.startLoading();
        model.loadShareRecords(page, pageSize, orderField, orderType, this);
    }

    @Override
    public void onResponse(Object bean, String action) {
        OrderShareBean orderShare = (OrderShareBean) bean;
        baseView.finishLoading();
        if (orderShare.getCode().equals("1")) {
            if (page == 1)
                view.showOrderShare(orderShare);
            else
                view.showShareResult(orderShare);
        }
        else if (!orderShare.getCode().equals("1") && page > 1) {
            view.showShareResult(null);
        }
        else {
            view.hideLoading();
        }
    }

    @Override
    public void onError(Exception exception, String action) {
        // A failed next page is asked for again by the next load-more.
        if (page > 1) page--;
        baseView.showNoNetwork();
    }
}
