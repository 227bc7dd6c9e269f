/*
 * Requests an SMS verification code for the phone number typed into the view and hands the raw
 * reply back to it.
 */
package com.jt.junying.presenter;

import com.jt.junying.callback.api.ShareLinkRequestImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.callback.ShareLinkRequest;
import com.jt.junying.callback2.RequestView;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;

public class PhoneCodePresenter implements Callback {
    private RequestView view;

    private ShareLinkRequest model;
    private BaseView baseView;

    public PhoneCodePresenter(RequestView view, BaseView baseView) {
        this.view = view;
        model = new ShareLinkRequestImpl();

        this.baseView = baseView;
    }

    public void sendVerifyCode() {
        // Only the length is checked: any 11-character string passes, and shorter or longer input
        // is refused with a toast before any request is made.
        if (view.getPhone() == null || view.getPhone().length() != 11)
            ScreenUtil.showToast("请输入正确手机号");
        else {
            baseView.startLoading();
            model.sendCode(view.getPhone(), 1, this);
        }
    }

    @Override
    public void onResponse(Object item, String action) {
        baseView.finishLoading();
        // The reply goes to the view whatever its code, so success or failure is judged there.
        view.onResult((BaseBean) item);
    }

    @Override
    public void onError(Exception exception, String action) {
        baseView.finishLoading();
        ScreenUtil.showToast("获取手机验证码失败");
    }
}
