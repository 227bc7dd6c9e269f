package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface SortRequest {
    /**
     * Three ints in a row before the callback; swapping them still compiles.
     */
    void requestSortIndexed(int start, int page, int type, Callback callback);
    void requestSortNamed(String name, Callback callback);
}
