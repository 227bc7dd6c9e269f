/*
 * Declares toggle requests and cancellations for one index or a start-to-end range, plus a query
 * for one index.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface ToggleIndexRequest {
    void requestToggleRange(int start, int end, Callback callback);
    void requestToggle(int index, Callback callback);
    void cancelToggleRange(int start, int end, Callback callback);
    void cancelToggle(int index, Callback callback);
    void queryToggle(int index, Callback callback);
}
