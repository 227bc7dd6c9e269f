package com.jt.junying.callback2;

import com.jt.junying.bean.OrderLogisticsBean;

/**
 * Shows order logistics. The order id is read from the view.
 */
public interface OrderLogisticsView {
    void showOrderLogistics(OrderLogisticsBean data);

    int getOrderId();
}
