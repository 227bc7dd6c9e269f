/*
 * Declares two argument-free requests, on and off, each taking a Callback.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface ToggleRequest {
    void requestOn(Callback callback);
    void requestOff(Callback callback);
}
