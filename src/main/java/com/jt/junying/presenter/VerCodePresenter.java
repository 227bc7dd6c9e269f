/*
 * Checks a typed verification code for the view's phone and can ask for the code to be sent again.
 * Replies are matched against the check-code URL. That reply goes to onVerCode as a VerCodeBean,
 * and any other reply, such as the resend reply, goes to onSendResult as a BaseBean.
 */
package com.jt.junying.presenter;

import com.jt.junying.callback.api.ShareLinkRequestImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.VerCodeBean;
import com.jt.junying.callback.ShareLinkRequest;
import com.jt.junying.callback2.VerCodeView;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;

public class VerCodePresenter implements Callback {
    private BaseView baseView;
    private VerCodeView view;

    private ShareLinkRequest model;

    public VerCodePresenter(BaseView baseView, VerCodeView view) {
        this.baseView = baseView;
        this.view = view;

        model = new ShareLinkRequestImpl();
    }

    public void checkVerifyCode() {
        // A null or whitespace-only code is refused with a toast before any request is made, so "
        // " is never sent.
        if (view.getCode() == null || view.getCode().trim().equals(""))
            ScreenUtil.showToast("请输入验证码");
        else {
            baseView.startLoading();
            model.checkCode(view.getPhone(), 1, view.getCode(),  this);
        }
    }

    public void resendVerifyCode() {
        // No loading state is started for a resend, though its reply still calls finishLoading.
        model.sendCode(view.getPhone(), 1, this);
    }
    private static final String CHECK_VERIFY_CODE = "http://wx.store.example/fxfront/member/checkticket?appid=APPID";
    @Override
    public void onResponse(Object item, String action) {
        baseView.finishLoading();
        if (action.equals(CHECK_VERIFY_CODE))
            view.onVerCode((VerCodeBean) item);
        else
            view.onSendResult((BaseBean) item);
    }

    @Override
    public void onError(Exception exception, String action) {
        baseView.finishLoading();
        ScreenUtil.showToast("网络错误");
    }
}
