package com.jt.junying.callback.api;

import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.VerCodeBean;
import com.jt.junying.callback.ShareLinkRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SMS codes: sending one to a phone, and checking the one typed in for a ticket code.
 */
public class ShareLinkRequestImpl implements ShareLinkRequest {
    private static final String SEND_CODE = "http://wx.store.example/fxfront/member/getmoblieticket?appid=APPID";
    private static final String CHECK_CODE = "http://wx.store.example/fxfront/member/checkticket?appid=APPID";

    @Override
    public void requestLinkStrings(String url, String token, String code, Callback callback) {
    }

    /** Checks the code sent to the phone. */
    @Override
    public void checkCode(String phone, int type, String code, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", phone);
        params.put("type", String.valueOf(type));
        params.put("code", code);
        HttpUtils.post(CHECK_CODE, params, new CallbackAdapter(callback, CHECK_CODE, VerCodeBean.class));
    }

    /** Sends a code to the phone. */
    @Override
    public void sendCode(String phone, int type, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", phone);
        params.put("type", String.valueOf(type));
        HttpUtils.post(SEND_CODE, params, new CallbackAdapter(callback, SEND_CODE, BaseBean.class));
    }
}
