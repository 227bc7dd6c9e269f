package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface ShareLinkRequest {
    /**
     * Three link requests, all taking the url first.
     */
    void requestLinkStrings(String url, String token, String code, Callback callback);
    void requestLinkWithTag(String url, int id, String tag, Callback callback);
    void requestLink(String url, int flag, Callback callback);
}
