package com.jt.junying.callback;

import com.jt.junying.net.Callback;

/**
 * Only requestActionBy takes an argument; the rest differ by method alone.
 */
public interface ActionRequest {
    void requestActionBy(String type, Callback callback);
    void requestAction(Callback callback);
    void requestBanner(Callback callback);
    void requestNewsFlash(Callback callback);
    void checkNewOrders(Callback callback);
}
