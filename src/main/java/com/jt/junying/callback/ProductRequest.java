package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface ProductRequest {
    /**
     * Five strings in a fixed order; swapping two still compiles.
     */
    void requestProductDetail(String id, String key, String sub, String extra, Callback callback);
    void requestProduct(String code, Callback callback);
}
