package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface ConfigRequest {
    /**
     * Share records take the page first, orders their filter first.
     */
    void loadShareRecords(int page, int pageSize, String orderField, String orderType, Callback callback);
    void deleteOrder(int orderId, Callback callback);
    void loadOrders(int isShipped, String start, int scene, int page, int pageSize, Callback callback);
    void loadCommission(Callback callback);
}
