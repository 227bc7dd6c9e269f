package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface ConfigRequest {
    /**
     * Detail takes size before desc, while Full takes desc before size.
     */
    void requestConfigDetail(int id, int size, String desc, String deliver, Callback callback);
    void requestConfig(int id, Callback callback);
    void requestConfigFull(int id, String desc, int size, int maxCache, int ttl, Callback callback);
    void requestConfigAll(Callback callback);
}
