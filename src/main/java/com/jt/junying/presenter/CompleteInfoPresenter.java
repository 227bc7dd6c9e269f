/*
 * Sends the merchant form to UploadRequestImpl with this presenter as the callback. Submit starts
 * the loading state, and every outcome ends it: a reply, a reported error, or an exception thrown
 * while the request is built.
 */
package com.jt.junying.presenter;

import com.jt.junying.base.BaseView;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.callback.UploadRequest;
import com.jt.junying.callback.api.UploadRequestImpl;
import com.jt.junying.callback2.FormView;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;

/**
 * The merchant application: the form's fields and photos go up in one multipart request.
 */
public class CompleteInfoPresenter implements Callback {
    private FormView view;
    private BaseView baseView;
    private UploadRequest model;

    public CompleteInfoPresenter(FormView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;
        model = new UploadRequestImpl();
    }

    public void submit() {
        baseView.startLoading();
        try {
            model.uploadFiles(view.getCity(), view.getShopName(), view.getTel(), view.getMainProduct(),
                    view.getSelectedFiles(), this);
        } catch (Exception e) {
            // An exception thrown before the request goes out takes the same path as a network
            // error, with a null tag, so the loading state still ends and the toast shows.
            onError(e, null);
        }
    }

    @Override
    public void onResponse(Object bean, String action) {
        baseView.finishLoading();
        // When the code is not a success, only the loading state ends; no message is shown.
        if (ScreenUtil.isSuccess((BaseBean) bean)) view.onSubmitted();
    }

    @Override
    public void onError(Exception e, String api) {
        baseView.finishLoading();
        ScreenUtil.showToast("网络错误");
    }
}
