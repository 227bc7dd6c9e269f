package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface AccountRequest {
    /**
     * Seven strings in a fixed order; a swapped pair still compiles.
     */
    void requestAccountDetail(String name, String pwd, String number, String capch, String id, String code, Callback callback);
    void requestAccount(String old_phone, String new_phone, String msgvcode, Callback callback);
}
