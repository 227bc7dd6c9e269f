package com.jt.junying.callback2;

import com.jt.junying.bean.OrderBean;

/**
 * Order screen: shows and updates orders, shows messages, and has one call each for cancelled,
 * paid and shipped, and the member's commission income.
 */
public interface OrderView {
    void showOrder(OrderBean data);

    void showMessage(String message);

    void updateOrder(OrderBean data);

    void showCancelled();

    void showPaid();

    void showShipped();

    void showCommission(String commission);
}
