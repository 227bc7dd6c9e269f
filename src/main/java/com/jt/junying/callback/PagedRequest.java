/*
 * Declares a paged request taking p before s, and a default one.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface PagedRequest {
    void requestPaged(int p, int s, Callback callback);
    void requestDefault(Callback callback);

}
