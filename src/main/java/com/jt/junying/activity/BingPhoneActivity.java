/*
 * Screen where the member asks PhoneCodePresenter for an SMS code and then submits phone, code and
 * password through LoginModelImpl. The code request goes through the codeRequest view object. Its
 * success starts a countdown that a Handler runs on the button once a second. The binding answer
 * comes back to this activity as its Callback. Local checks run before any binding request, and
 * the countdown runnable is removed when the activity is destroyed.
 */
package com.jt.junying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jt.junying.R;
import com.jt.junying.api.LoginModelImpl;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.UserBean;
import com.jt.junying.callback2.RequestView;
import com.jt.junying.net.Callback;
import com.jt.junying.presenter.PhoneCodePresenter;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.UserSession;

/**
 * Binds a phone to the member before the wallet opens: an SMS code to the phone, then the phone,
 * the code and a login password go to bindcellphonebypassword. The bound phone is kept under
 * "cellphone" and the wallet follows.
 */
public class BingPhoneActivity extends BaseActivity implements View.OnClickListener, Callback {
    private EditText phoneEdit, codeEdit, passwordEdit;
    private Button codeButton;
    private PhoneCodePresenter presenter;
    /**
     * Seconds left before a new code may be requested; tick shows the current value and then
     * decrements it.
     */
    private int countdown;
    private final Handler handler = new Handler();
    // Once a second until the count reaches 0; then a new code may be asked for.
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (countdown == 0) {
                codeButton.setText("重新发送");
                codeButton.setEnabled(true);
            } else {
                // Post-decrement: starting from 60 the button reads 60 seconds first, then 59,
                // down to 1. The run after that finds 0 and re-enables the button, roughly 60
                // seconds after the start.
                codeButton.setText("重新发送(" + countdown-- + "秒)");
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bing_phone, null);
        phoneEdit = (EditText) view.findViewById(R.id.bind_phone);
        codeEdit = (EditText) view.findViewById(R.id.bind_code);
        passwordEdit = (EditText) view.findViewById(R.id.bind_password);
        codeButton = (Button) view.findViewById(R.id.bind_code_bt);
        codeButton.setOnClickListener(this);
        view.findViewById(R.id.bind_submit).setOnClickListener(this);
        // codeRequest is set by an instance field initializer, so it already exists when
        // createContentView runs.
        presenter = new PhoneCodePresenter(codeRequest, this);
        return view;
    }

    @Override
    public String getHeadTitle() {
        return "绑定手机";
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void onClick(View v) {
        // Any other click is treated as the submit button, the only other view wired to this
        // listener.
        if (v.getId() == R.id.bind_code_bt) {
            presenter.sendVerifyCode();
        } else if (getPhone().length() != 11) {
            ScreenUtil.showToast("请输入正确手机号");
        } else if (codeEdit.getText().length() == 0) {
            ScreenUtil.showToast("请输入验证码");
        } else if (!ScreenUtil.isValidPassword(passwordEdit.getText().toString())) {
            ScreenUtil.showToast("请输入6-15位密码");
        } else {
            // The loading state stays until onResponse or onError ends it.
            startLoading();
            new LoginModelImpl().bindPhone(getPhone(), codeEdit.getText().toString(), passwordEdit.getText().toString(), this);
        }
    }

    private String getPhone() {
        return phoneEdit.getText().toString();
    }

    /** What PhoneCodePresenter reads and answers. */
    private final RequestView codeRequest = new RequestView() {
        @Override
        public String getPhone() {
            return BingPhoneActivity.this.getPhone();
        }

        @Override
        public String getStaffNumber() {
            // Neither value is needed for binding, so the presenter gets null for both.
            return null;
        }

        @Override
        public String getInvitationCode() {
            return null;
        }

        /** On success the resend waits 60 seconds. */
        @Override
        public void onResult(BaseBean data) {
            if (ScreenUtil.isSuccess(data)) {
                ScreenUtil.showToast("成功发送到手机");
                countdown = 60;
                // Disabling the button keeps a second request from starting another tick chain
                // while one is counting.
                codeButton.setEnabled(false);
                handler.post(tick);
            }
        }
    };

    /** The answer to the binding. */
    @Override
    public void onResponse(Object result, String action) {
        finishLoading();
        UserBean user = (UserBean) result;
        // On a failed answer only the loading ends; no message is shown and the screen stays open.
        if (ScreenUtil.isSuccess(user)) {
            UserSession.saveUser(user);
            startActivity(new Intent(this, WalletActivity.class));
            // Finishing keeps the back key from returning to this screen once the wallet is open.
            finish();
        }
    }

    @Override
    public void onError(Exception e, String api) {
        finishLoading();
        ScreenUtil.showToast("网络失败");
    }

    @Override
    protected void onDestroy() {
        // Removes a pending tick so it cannot touch the button after the activity is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
