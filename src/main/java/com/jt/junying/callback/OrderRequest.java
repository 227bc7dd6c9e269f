/*
 * Declares one ranking load with shipping, start, sort and paging arguments.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface OrderRequest {
    void loadRanking(int isShipped, String start, int sortType, int page, int pageSize, Callback callback);
}
