package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface AccountRequest {
    /**
     * Six strings in a fixed order; a swapped pair still compiles.
     */
    void register(String areaCode, String phone, String password, String ticketCode, String staffNumber, String invitationCode, Callback callback);
    void resetPassword(String phone, String password, String ticketCode, Callback callback);
}
