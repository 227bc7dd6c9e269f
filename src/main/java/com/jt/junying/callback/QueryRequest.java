/*
 * Declares loading one order by id, and tracking by company code and sn.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface QueryRequest {
    void loadOrder(int orderId, Callback callback);
    void loadTracking(String companyCode, String sn, Callback callback);
}
