package com.jt.junying.callback;

import com.jt.junying.net.Callback;

/**
 * Only loadHome takes an argument; the rest differ by method alone.
 */
public interface ActionRequest {
    void loadHome(String cityName, Callback callback);
    void loadAdWindow(Callback callback);
    void requestBanner(Callback callback);
    void requestNewsFlash(Callback callback);
    void checkNewOrders(Callback callback);
}
