/*
 * Declares sorted requests by s, p and type, for all, or by label.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface SortedPagedRequest {
    void requestSortedPage(int s, int p, int type, Callback callback);
    void requestSortedAll(Callback callback);
    void requestSortedBy(String label, Callback callback);
}
