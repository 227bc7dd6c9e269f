package com.jt.junying.callback2;

import com.jt.junying.bean.OrderBean;

/**
 * Order screen: shows and updates orders, shows messages, an empty first page, whether an order
 * was deleted, and the member's commission income.
 */
public interface OrderView {
    void showOrder(OrderBean data);

    void showMessage(String message);

    void updateOrder(OrderBean data);

    void showNoOrders();

    void onOrderDeleted();

    void onOrderNotDeleted();

    void showCommission(String commission);
}
