/*
 * Declares one goods load with sort, type and paging arguments plus a Callback.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface RecordRequest {
    void loadGoods(int sortMode, int sortOrder, String type, int page, int pageSize, Callback callback);
}
