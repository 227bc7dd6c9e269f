/*
 * First registration step: reads the phone number, staff number and invitation code, lets the user
 * pick an area through AreaChooseDialog, and asks PhoneCodePresenter to send a verification code.
 * The presenter reads input through the RequestView getters and reports back to onResult. On
 * success the values are stored on RegisterActivity and step 1 is shown. The chosen area code is
 * held in a field from onAreaSelected until next is pressed, and it is copied to the activity
 * before the request is sent. When RegisterActivity.type is above 0, the staff and invitation
 * fields are hidden and prefilled, so the getters still return text.
 */
package com.jt.junying.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jt.junying.R;
import com.jt.junying.activity.RegisterActivity;
import com.jt.junying.base.BaseFragment;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.callback2.RequestView;
import com.jt.junying.presenter.PhoneCodePresenter;
import com.jt.junying.utils.KeyboardUtils;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.view.choosearea.AreaChooseDialog;
import com.jt.junying.view.choosearea.AreaChooseListener;
import com.jt.junying.view.dialog.UserProtocolDialog;

public class PhoneRegisterFragment extends BaseFragment implements View.OnClickListener,RequestView,AreaChooseListener{
    private EditText phoneEdit;
    private EditText staffNumberEdit;
    private EditText invitationCodeEdit;
    private PhoneCodePresenter presenter;
    private TextView cityText;
    /**
     * Null until an area is chosen, and while it is null the next button does nothing.
     */
    private String areaCode;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar.setHidden(true);
        View view = inflater.inflate(R.layout.fragment_one_register, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View v) {
        phoneEdit = (EditText) v.findViewById(R.id.phone);
        staffNumberEdit = (EditText) v.findViewById(R.id.staff_number);
        invitationCodeEdit = (EditText) v.findViewById(R.id.invitation_code);
        cityText = (TextView) v.findViewById(R.id.staff_city);
        v.findViewById(R.id.nextBt).setOnClickListener(this);
        v.findViewById(R.id.staff_city).setOnClickListener(this);
        v.findViewById(R.id.user_protocol).setOnClickListener(this);
        // For any type other than 0, hide the staff number and invitation code fields and fill them with placeholder values
        if (((RegisterActivity) getActivity()).type > 0) {
            staffNumberEdit.setVisibility(View.GONE);
            staffNumberEdit.setText("123456");
            invitationCodeEdit.setVisibility(View.GONE);
            invitationCodeEdit.setText("123456");
        }


    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextBt:
                if (getActivity() instanceof RegisterActivity) {
                    	// Hides the keyboard even when no area has been chosen and nothing is
                    	// sent.
                    	KeyboardUtils.hideKeyboard(getActivity());

                    // Nothing is sent until an area is chosen. The area code is stored in
                    // RegisterActivity.areaCode and read back by
                    // PasswordRegisterFragment.getAreaCode.
                    if(areaCode!=null){
                        ((RegisterActivity) getActivity()).areaCode=areaCode;
                        if (presenter == null) {
                            presenter = new PhoneCodePresenter(this, this);
                        }
                        presenter.sendVerifyCode();
                    }
                }
                break;
            case R.id.staff_city:
                // This fragment is passed as the listener, so the selection comes back through
                // onAreaSelected.
                new AreaChooseDialog(getActivity(),R.style.mystyle,this, 1).showDialog();

                break;
            case R.id.user_protocol:
                // Opens the user agreement dialog; it does not change any registration state.
                new UserProtocolDialog(getContext()).show();
                break;
        }
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getStaffNumber() {
        return staffNumberEdit.getText().toString();
    }

    @Override
    public String getInvitationCode() {
        return invitationCodeEdit.getText().toString();
    }

    @Override

    public void onResult(BaseBean baseBean) {
        // On success the inputs are kept on the activity for later steps.
        if (ScreenUtil.isSuccess(baseBean)) {
            ((RegisterActivity) getActivity()).phoneNumber = phoneEdit.getText().toString();
            ((RegisterActivity) getActivity()).staffNumber = getStaffNumber();
            ((RegisterActivity) getActivity()).invitationCode = getInvitationCode();
            ((RegisterActivity) getActivity()).showStep(1);
        }
    }

    @Override
    public void onAreaSelected(Object area) {
        // Selections that are not Strings are ignored and leave areaCode unchanged.
        if(area instanceof String){
            // Splits a comma-separated selection and needs at least six parts; for example,
            // "a,b,c,d,e,f" shows "a  b  c" and sets areaCode to "f", while a shorter string
            // throws ArrayIndexOutOfBoundsException.
            String[] areaName=area.toString().split(",");
                cityText.setText(areaName[0] + "  " + areaName[1] + "  " + areaName[2]);
                areaCode=areaName[5];
                // Shows the selected area code in a long toast.
                Toast.makeText(getActivity(),areaCode,Toast.LENGTH_LONG).show();

        }
    }
}
