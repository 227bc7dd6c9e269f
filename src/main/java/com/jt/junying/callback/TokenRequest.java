/*
 * Declares requesting a token through a Callback and setting one directly.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface TokenRequest {
    void requestToken(Callback callback);
    void setToken(String token);
}
