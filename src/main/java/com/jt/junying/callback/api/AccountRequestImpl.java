/*
 * Posts the member forms to the server. Each method builds a fresh map of form fields and passes
 * the reply to a CallbackAdapter tagged with that method's URL, so the caller's Callback can tell
 * the two answers apart by URL.
 */
package com.jt.junying.callback.api;

import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.UserBean;
import com.jt.junying.callback.AccountRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registering a member, and setting a new password for a phone; both need the ticket code that
 * the SMS check gave.
 */
public class AccountRequestImpl implements AccountRequest {
    private static final String REGISTER = "https://wx.store.example/fxfront/member/register?appid=APPID";
    private static final String LOST_PASSWORD = "https://wx.store.example/fxfront/member/lostpassword?appid=APPID";

    @Override
    public void register(String areaCode, String phone, String password, String ticketCode, String staffNumber, String invitationCode, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("district_id", areaCode);
        params.put("cellphone", phone);
        params.put("password", password);
        params.put("ticket_code", ticketCode);
        params.put("staff_id", staffNumber);
        params.put("invite_code", invitationCode);
        // The staff number and invitation code go in as given, and the reply is read as a
        // BaseBean.
        HttpUtils.post(REGISTER, params, new CallbackAdapter(callback, REGISTER, BaseBean.class));
    }

    @Override
    public void resetPassword(String phone, String password, String ticketCode, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", phone);
        params.put("password", password);
        params.put("ticket_code", ticketCode);
        // Unlike register, this answer is parsed as a UserBean.
        HttpUtils.post(LOST_PASSWORD, params, new CallbackAdapter(callback, LOST_PASSWORD, UserBean.class));
    }
}
