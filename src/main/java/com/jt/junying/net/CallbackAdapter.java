package com.jt.junying.net;

import com.jt.junying.utils.HttpUtils;
import com.squareup.okhttp.Request;

/**
 * Parses the answer into the given bean class and hands it to a model Callback with the URL as tag.
 */
public class CallbackAdapter extends HttpUtils.HttpCallback<Object> {
    private final Callback callback;
    private final String api;

    public CallbackAdapter(Callback callback, String api, Class<?> beanClass) {
        super(beanClass);
        this.callback = callback;
        this.api = api;
    }

    @Override
    public void onSuccess(Object bean) {
        if (callback != null) callback.onSuccess(bean, api);
    }

    @Override
    public void onFailure(Request request, Exception e) {
        if (callback != null) callback.onError(e, api);
    }
}
