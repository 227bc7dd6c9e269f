/*
 * Declares phone binding and login, each taking a Callback last.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface BindRequest {
    void bindPhone(String phone, String code, String password, Callback callback);
    void login(String phone, String password, Callback callback);
}
