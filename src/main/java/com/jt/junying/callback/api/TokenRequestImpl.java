/*
 * Holds the device's push id set by setToken and posts it with the session's member id. setToken
 * has to come first, because requestToken reads the field at call time, and a token that was never
 * set goes into the map as null.
 */
package com.jt.junying.callback.api;

import com.jt.junying.bean.BaseBean;
import com.jt.junying.callback.TokenRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the server the push registration id of this device for the logged-in member.
 */
public class TokenRequestImpl implements TokenRequest {
    private static final String URL = "http://wx.store.example/fxfront/member/refreshmobilesn?appid=APPID";
    /**
     * Kept between calls, so one setToken serves every later request.
     */
    private String token;

    @Override
    public void requestToken(Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        params.put("mobile_sn", token);
        HttpUtils.post(URL, params, new CallbackAdapter(callback, URL, BaseBean.class));
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }
}
