package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface ShareRequest {
    void requestShare(Callback callback);

    void requestShareById(String shopId, Callback callback);

    /**
     * Six strings in a fixed order; swapping two still compiles, so callers must keep the order.
     */
    void requestShareDetail(String userId, String productId, String title, String imageUrl, String price, String linkUrl, Callback callback);

    void requestShareStatus(String shareCode, Callback callback);
}
