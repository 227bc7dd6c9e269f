package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface ShareLinkRequest {
    /**
     * Three requests, each taking its url or phone first.
     */
    void requestLinkStrings(String url, String token, String code, Callback callback);
    void checkCode(String phone, int type, String code, Callback callback);
    void sendCode(String phone, int type, Callback callback);
}
