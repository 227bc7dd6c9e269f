package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface OrderRequest {
    /**
     * Four ints and one string; the ints can be swapped without a compile error.
     */
    void requestOrder(int id, String desc, int qty, int size, int flag, Callback callback);
}
