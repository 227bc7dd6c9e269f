package com.jt.junying.api;

import com.jt.junying.bean.UserBean;
import com.jt.junying.callback.BindRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Logging in with phone and password or with a WeChat openid, and binding a phone to the member.
 */
public class LoginModelImpl implements BindRequest {
    public static final String LOGIN = "https://wx.store.example/fxfront/member/login?appid=APPID";
    public static final String LOGIN_BY_THIRD = "https://wx.store.example/fxfront/member/loginbythird?appid=APPID";
    public static final String BIND_PHONE = "https://wx.store.example/fxfront/member/bindcellphonebypassword?appid=APPID";

    /** Binds the phone, with the SMS code sent to it, to the logged-in member. */
    @Override
    public void bindPhone(String phone, String code, String password, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        params.put("cellphone", phone);
        params.put("code", code);
        params.put("password", password);
        HttpUtils.post(BIND_PHONE, params, new CallbackAdapter(callback, BIND_PHONE, UserBean.class));
    }

    /** Logs in with phone and password. */
    @Override
    public void login(String phone, String password, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", phone);
        params.put("password", password);
        HttpUtils.post(LOGIN, params, new CallbackAdapter(callback, LOGIN, UserBean.class));
    }

    public void loginByThird(String openid, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", openid);
        HttpUtils.post(LOGIN_BY_THIRD, params, new CallbackAdapter(callback, LOGIN_BY_THIRD, UserBean.class));
    }
}
