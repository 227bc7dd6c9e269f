/*
 * Posts the address requests; most get the session's member id from params(). Each reply reaches a
 * CallbackAdapter tagged with the URL, except deletion, whose tag also carries the id.
 */
package com.jt.junying.callback.api;

import com.jt.junying.bean.AdressBean;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.callback.ShareRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The member's consignee addresses: list, delete, set the default, add or edit.
 */
public class ShareRequestImpl implements ShareRequest {
    private static final String LIST = "http://wx.store.example/fxfront/order/address?appid=APPID";
    private static final String DELETE = "http://wx.store.example/fxfront/member/delconsignee?appid=APPID";
    private static final String SET_DEFAULT = "http://wx.store.example/fxfront/member/setdefaultconsignee?appid=APPID";
    private static final String ADD = "http://wx.store.example/fxfront/member/addconsignee?appid=APPID";

    @Override
    public void loadAddresses(Callback callback) {
        // The list reply is parsed as AdressBean; the other three are read as BaseBean.
        HttpUtils.post(LIST, params(), new CallbackAdapter(callback, LIST, AdressBean.class));
    }

    /** Deletes an address; the tag handed back is the URL followed by "&recipient_id=<id>". */
    @Override
    public void deleteAddress(String recipientId, Callback callback) {
        Map<String, String> params = params();
        params.put("recipient_id", recipientId);
        // The tag carries the id, so two deletions in flight get different tags; for example, id
        // 42 gives DELETE plus "&recipient_id=42".
        HttpUtils.post(DELETE, params, new CallbackAdapter(callback, DELETE + "&recipient_id=" + recipientId, BaseBean.class));
    }

    /**
     * Adds an address for the member, or edits the one with that id (null for a new one). region
     * is the area picker's "province,city,area,...".
     */
    @Override
    public void saveAddress(String memberId, String recipientId, String recipients, String phone,
                                   String region, String address, Callback callback) {
        Map<String, String> params = new HashMap<>();
        // region must not be null. split always yields at least one name, so names[0] exists;
        // missing parts become null. For example, "A,B" gives province A, city B and area null,
        // and names after the third are dropped.
        String[] names = region.split(",");
        // The member id comes from the argument, not from UserSession as in the other requests.
        params.put("member_id", memberId);
        params.put("recipient_id", recipientId);
        params.put("recipients", recipients);
        params.put("phone", phone);
        params.put("province", names[0]);
        params.put("city", names.length > 1 ? names[1] : null);
        params.put("area", names.length > 2 ? names[2] : null);
        params.put("address", address);
        HttpUtils.post(ADD, params, new CallbackAdapter(callback, ADD, BaseBean.class));
    }

    @Override
    public void setDefaultAddress(String recipientId, Callback callback) {
        Map<String, String> params = params();
        params.put("recipient_id", recipientId);
        // Tagged with the plain URL, so the answer does not say which address became the default.
        HttpUtils.post(SET_DEFAULT, params, new CallbackAdapter(callback, SET_DEFAULT, BaseBean.class));
    }

    /**
     * Returns a new map on each call, so callers can add fields without touching one another's.
     */
    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        return params;
    }
}
