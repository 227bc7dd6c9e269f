/*
 * Second registration step: shows the phone number stored on RegisterActivity, takes the SMS
 * verification code and asks VerCodePresenter to check it or to send a new one. A 120-second
 * countdown run through countdownHandler keeps the resend button unclickable. It starts when the
 * views are bound and again after each successful resend. The presenter is created on the first
 * click of either button and reads input back through the VerCodeView getters. A matching code
 * stores the ticket code on the activity and moves on to step 2.
 */
package com.jt.junying.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.activity.RegisterActivity;
import com.jt.junying.base.BaseFragment;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.VerCodeBean;
import com.jt.junying.callback2.VerCodeView;
import com.jt.junying.presenter.VerCodePresenter;
import com.jt.junying.utils.KeyboardUtils;
import com.jt.junying.utils.ScreenUtil;

public class CodeRegisterFragment extends BaseFragment implements View.OnClickListener, VerCodeView {
    private Button codeButton;
    private EditText codeEdit;
    private VerCodePresenter presenter;
    /**
     * Seconds left before resending is allowed; startCountdown sets it to 120 and each tick takes
     * one off.
     */
    private int countdown = 120;
    // Updates the resend button once per second until the countdown reaches zero
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The label shows the value before it is decremented, so it reads 120, 119 and
                    // so on down to 0, about 120 seconds after the start, when the button becomes
                    // clickable and no further tick is posted.
                    codeButton.setText("重新发送(" + countdown + "秒)");
                    if (countdown == 0) {
                        codeButton.setClickable(true);
                    } else {
                        countdown--;
                        if (countdownHandler != null) {
                            countdownHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar.setHidden(true);
        View view = inflater.inflate(R.layout.fragment_two_register, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View v) {
        TextView textView;
        // Assumes the host is RegisterActivity; PhoneRegisterFragment.onResult sets phoneNumber
        // before it shows this step.
        String phone = ((RegisterActivity) getActivity()).phoneNumber;
        textView = (TextView) v.findViewById(R.id.phone);
        textView.setText(phone);

        codeButton = (Button) v.findViewById(R.id.codeBt);
        codeButton.setOnClickListener(this);
        codeButton.setClickable(false);
        codeEdit = (EditText) v.findViewById(R.id.codeEv);
        v.findViewById(R.id.loginBt).setOnClickListener(this);
        startCountdown();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void refreshData() {

    }

    public String getCodeText() {
        return codeEdit.getText().toString();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.codeBt:
                // One presenter serves both buttons and is created by whichever is clicked first.
                if (presenter == null) {
                    presenter = new VerCodePresenter(this, this);
                }
                // Reachable only once the countdown has finished and the button is clickable
                // again.
                presenter.resendVerifyCode();
                break;
            case R.id.loginBt:
                if (getActivity() instanceof RegisterActivity) {
                    	KeyboardUtils.hideKeyboard(getActivity());
                    if (presenter == null) {
                        presenter = new VerCodePresenter(this, this);
                    }
                    presenter.checkVerifyCode();
                }
                break;
        }
    }

    @Override
    public String getCode() {
        return getCodeText();
    }

    @Override
    public String getPhone() {
        return ((RegisterActivity) getActivity()).phoneNumber;
    }

    @Override
    public void onSendResult(BaseBean baseBean) {
        if (ScreenUtil.isSuccess(baseBean)) {
            ScreenUtil.showToast("成功发送到手机");
            // The countdown restarts only on success, so after a failed send the button stays
            // clickable for another try.
            startCountdown();
        }
    }

    @Override
    public void onVerCode(VerCodeBean baseBean) {
        // Code "1" means the code matched. The ticket code is kept in RegisterActivity.ticketCode
        // for PasswordRegisterFragment.getTicketCode.
        if ("1".equals(baseBean.getCode())) {
            ((RegisterActivity) getActivity()).ticketCode = baseBean.getData().getTicket_code();
            ((RegisterActivity) getActivity()).showStep(2);
        } else {
            ScreenUtil.showToast(baseBean.getMsg());
        }
    }

    private void startCountdown() {
        // Resets to the full 120 seconds and posts an immediate tick, which updates the label at
        // once.
        countdown = 120;
        codeButton.setClickable(false);
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick. The handler stays, so a second visit to this step counts down
        // again.
        countdownHandler.removeMessages(1);
    }


}
