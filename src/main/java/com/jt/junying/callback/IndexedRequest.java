/*
 * Declares a request by int index and one taking only a Callback.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface IndexedRequest {
    void requestByIndex(int index, Callback callback);
    void requestAll(Callback callback);
}
