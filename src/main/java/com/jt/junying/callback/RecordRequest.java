package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface RecordRequest {
    /**
     * Four ints and one string; the ints are positional and unchecked by type.
     */
    void requestRecord(int idList, int cacheList, String idObject, int cacheObject, int flags, Callback callback);
}
