/*
 * Declares one request, loading the menu, with only a Callback argument.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface SimpleRequest {
    void loadMenu(Callback callback);
}
