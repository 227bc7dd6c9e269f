/*
 * Final registration step: collects a new password and its confirmation, each limited to 15
 * characters. The next button runs RegisterPresenter.register when RegisterActivity.type is 0 and
 * resetPassword for any other type. The presenter gets its input through the PasswordRegisterView
 * getters: the two fields here, and the phone, area, staff number, invitation code and ticket code
 * that earlier steps left on RegisterActivity. On success it opens MainActivity, finishes the
 * registration activity and broadcasts LoginActivity.ACTION_LOGIN_FINISH.
 */
package com.jt.junying.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jt.junying.MainActivity;
import com.jt.junying.R;
import com.jt.junying.activity.LoginActivity;
import com.jt.junying.activity.RegisterActivity;
import com.jt.junying.base.BaseFragment;
import com.jt.junying.callback2.PasswordRegisterView;
import com.jt.junying.presenter.RegisterPresenter;

public class PasswordRegisterFragment extends BaseFragment implements View.OnClickListener, PasswordRegisterView {
    private View rootView;
    private RegisterPresenter presenter;
    private EditText passwordEdit;
    private EditText confirmEdit;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar.setHidden(true);
        rootView = inflater.inflate(R.layout.fragment_three_register, null);
        rootView.findViewById(R.id.nextBt).setOnClickListener(this);
        passwordEdit = (EditText) rootView.findViewById(R.id.password);
        confirmEdit = (EditText) rootView.findViewById(R.id.confirmPass);
        // setFilters replaces the field's filter list with a single 15-character LengthFilter, so
        // longer input is cut off as it is typed.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        confirmEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        return rootView;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void refreshData() {

    }

    @Override
    public String getPasswordInput() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getPasswordConfirm() {
        return confirmEdit.getText().toString();
    }

    @Override
    public String getPhone() {
        return ((RegisterActivity) getActivity()).phoneNumber;
    }

    @Override
    public String getTicketCode() {
        // RegisterActivity.ticketCode holds the ticket code that CodeRegisterFragment stored after
        // verification.
        return ((RegisterActivity) getActivity()).ticketCode;
    }

    @Override
    public String getStaffNumber() {
        // Stored by PhoneRegisterFragment.
        return ((RegisterActivity) getActivity()).staffNumber;
    }

    @Override
    public String getInvitationCode() {
        // Stored by PhoneRegisterFragment.
        return ((RegisterActivity) getActivity()).invitationCode;
    }

    @Override
    public void onRegisterSuccess() {
        startActivity(new Intent(getContext(), MainActivity.class));
        getActivity().finish();
        Intent i = new Intent();
        // Sent as a plain broadcast, so any receiver registered for this action is told that
        // registration has finished.
        i.setAction(LoginActivity.ACTION_LOGIN_FINISH);
        getContext().sendBroadcast(i);
    }

    @Override
    public String getAreaCode() {
        return ((RegisterActivity) getActivity()).areaCode;
    }

    /**
     * Starts at 0, so the first click always passes the 500 ms check.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        // Ignore clicks that follow the previous one within 500 ms
        if (System.currentTimeMillis() - lastClickTime > 500) {
            if (presenter == null) {
                presenter = new RegisterPresenter(this, this);
            }
            // Type 0 creates a new account; any other type resets the password for the phone
            // number.
            if (((RegisterActivity) getActivity()).type == 0) {
                presenter.register();
            } else {
                presenter.resetPassword();
            }
        }
        // Updated even when a click is ignored, so taps 300 ms apart are all dropped after the
        // first until there is a gap of more than 500 ms.
        lastClickTime = System.currentTimeMillis();
    }
}
