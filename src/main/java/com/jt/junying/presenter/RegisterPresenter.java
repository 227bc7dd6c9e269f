/*
 * Handles password registration and password reset. Registration is a two-step chain: a successful
 * register reply triggers a login with the same phone and password. The login reply, read as a
 * UserBean, stores the user in UserSession and tells the view that registration succeeded. Any
 * reply whose action is not the register URL, including a reset-password reply, goes down that
 * UserBean path.
 */
package com.jt.junying.presenter;

import com.jt.junying.callback.api.AccountRequestImpl;
import com.jt.junying.api.LoginModelImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.UserBean;
import com.jt.junying.callback.AccountRequest;
import com.jt.junying.callback.BindRequest;
import com.jt.junying.callback2.PasswordRegisterView;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.UserSession;

public class RegisterPresenter implements Callback {
    private PasswordRegisterView view;
    private BaseView baseView;

    private AccountRequest model;
    private BindRequest loginModel;

    public RegisterPresenter(PasswordRegisterView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;

        model = new AccountRequestImpl();
        loginModel = new LoginModelImpl();
    }

    public void register() {
        // A password that fails the validity check and a confirmation that doesn't match end in
        // the same toast, and no request is sent in either case.
        if (ScreenUtil.isValidPassword(view.getPasswordInput()) &&
                view.getPasswordInput().equals(view.getPasswordConfirm())) {
            baseView.startLoading();
            model.register(view.getAreaCode(),
                    view.getPhone(),
                    view.getPasswordInput(),
                    view.getTicketCode(),
                    view.getStaffNumber(),
                    view.getInvitationCode(),
                    this);
        }
        else {
            ScreenUtil.showToast("两次密码不一致");
        }
    }

    public void resetPassword() {
        if (ScreenUtil.isValidPassword(view.getPasswordInput()) &&
                view.getPasswordInput().equals(view.getPasswordConfirm())) {
            baseView.startLoading();
            model.resetPassword(view.getPhone(), view.getPasswordInput(), view.getTicketCode(), this);
        }
        else {
            ScreenUtil.showToast("两次密码不一致");
        }
    }

    private static final String GET_REGISTER = "https://wx.store.example/fxfront/member/register?appid=APPID";
    @Override
    public void onResponse(Object bean, String action) {
        if (action.equals(GET_REGISTER)) {
            // On success the loading state is left running, because the login started here ends it
            // when its reply arrives; on failure it ends now.
            if (ScreenUtil.isSuccess((BaseBean) bean))
                loginModel.login(view.getPhone(), view.getPasswordInput(), this);
            else
                baseView.finishLoading();
        }
        else {
            baseView.finishLoading();
            UserBean user = (UserBean) bean;
            if (user.getCode().equals("1")) {
                UserSession.saveUser(user);
                view.onRegisterSuccess();
            }
            else {
                ScreenUtil.showToast(user.getMsg());
            }
        }
    }

    @Override
    public void onError(Exception exception, String action) {
        // Any failed request, whether register, login or reset, ends loading with the same toast.
        baseView.finishLoading();
        ScreenUtil.showToast("网络失败");
    }
}
