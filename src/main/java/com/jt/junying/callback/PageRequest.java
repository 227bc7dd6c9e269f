/*
 * Declares one paged request whose two ints come as s, then p.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface PageRequest {
    void requestPage(int s, int p, Callback callback);

}
