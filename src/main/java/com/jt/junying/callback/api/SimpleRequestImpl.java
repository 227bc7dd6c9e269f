/*
 * Posts with no form fields (null params) and hands the reply, parsed as a NavBean, to the
 * caller's Callback with the URL as its tag.
 */
package com.jt.junying.callback.api;

import com.jt.junying.bean.NavBean;
import com.jt.junying.callback.SimpleRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;

/**
 * Loads the navigation menu (the tab titles and icons).
 */
public class SimpleRequestImpl implements SimpleRequest {
    private static final String URL = "http://wx.store.example/fxfront/interface/getmenu?appid=APPID";

    @Override
    public void loadMenu(Callback callback) {
        HttpUtils.post(URL, null, new CallbackAdapter(callback, URL, NavBean.class));
    }
}
