package com.jt.junying.presenter;

import com.jt.junying.api.LoginModelImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.UserBean;
import com.jt.junying.callback2.SettingsView;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.UserSession;

/**
 * Logs in with the phone and password the view gives (getPhone, getPassword), or with a WeChat
 * openid. On success the view drops the old session (onLoginSuccess) and the new member is kept.
 */
public class LoginPresenter implements Callback {
    private SettingsView view;
    private BaseView baseView;
    private LoginModelImpl model;

    public LoginPresenter(SettingsView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;
        model = new LoginModelImpl();
    }

    public void login() {
        if (view.getPhone().trim().equals("")) {
            ScreenUtil.showToast("请输入手机号");
        } else if (view.getPassword().equals("")) {
            ScreenUtil.showToast("请输入密码");
        } else {
            baseView.startLoading();
            model.login(view.getPhone().trim(), view.getPassword(), this);
        }
    }

    public void login(String openid) {
        baseView.startLoading();
        model.loginByThird(openid, this);
    }

    @Override
    public void onResponse(Object bean, String action) {
        baseView.finishLoading();
        UserBean user = (UserBean) bean;
        if (ScreenUtil.isSuccess(user)) {
            view.onLoginSuccess();
            UserSession.saveUser(user);
        }
    }

    @Override
    public void onError(Exception exception, String action) {
        baseView.finishLoading();
        ScreenUtil.showToast("网络失败");
    }
}
