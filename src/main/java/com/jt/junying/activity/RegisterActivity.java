/*
 * Runs a three-step flow in a single container, showing a phone step, a code step and a password
 * step one at a time. The same screen serves registration and, when the launching intent carries a
 * positive "type", a password reset under a different title. Each step fragment is created on
 * first use and then reused. currentStep, not the fragment back stack, records which step is
 * shown, so the layout's back control and the system back key both step backwards until step 0,
 * where they leave.
 */
package com.jt.junying.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.activity.fragment.CodeRegisterFragment;
import com.jt.junying.activity.fragment.PasswordRegisterFragment;
import com.jt.junying.activity.fragment.PhoneRegisterFragment;

public class RegisterActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Public and not assigned anywhere in this class, so their values only arrive from outside it.
     */
    public String phoneNumber;
    public String staffNumber;
    public String ticketCode;
    public String areaCode;
    public String invitationCode;
    private FragmentManager fragmentManager;
    private Fragment stepOneFragment;
    private Fragment stepTwoFragment;
    private Fragment stepThreeFragment;
    private int currentStep = 0; // Start by showing page0
    /**
     * 0 注册
     * 1 忘记密码
     */
    public int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        findViewById(R.id.register_back).setOnClickListener(this);
        findViewById(R.id.register_finish).setOnClickListener(this);
        // Any positive value selects the reset wording; 0 and negative values keep the
        // registration title.
        type = getIntent().getIntExtra("type", 0);
        if(type>0){
            ((TextView)findViewById(R.id.title)).setText("重设密码");
        }
        fragmentManager = getSupportFragmentManager();
        showStep(0);
    }

    public void showStep(int step) {
        FragmentTransaction t = fragmentManager.beginTransaction();
        Fragment fragment = null;
        switch (step) {
            case 0:
                // The fragment is created once and cached, so going back to a step reuses the same
                // instance.
                if (stepOneFragment == null) {
                    stepOneFragment = new PhoneRegisterFragment();
                }
                fragment = stepOneFragment;
                break;
            case 1:
                if (stepTwoFragment == null) {
                    stepTwoFragment = new CodeRegisterFragment();
                }
                fragment = stepTwoFragment;
                break;
            case 2:
                if (stepThreeFragment == null) {
                    stepThreeFragment = new PasswordRegisterFragment();
                }
                fragment = stepThreeFragment;
                break;
        }
        // Transactions are not added to the back stack, so the system back key would not undo
        // them; onBackPressed steps back using currentStep instead.
        t.replace(R.id.container, fragment);
        t.commit();
        currentStep = step;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_back:
                if (currentStep == 0) {
                    finish();
                } else {
                    showStep(currentStep - 1);
                }
                break;
            case R.id.register_finish:
                // Closes from any step, unlike the back control.
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        if (currentStep == 0) {
            super.onBackPressed();
        } else {
            showStep(currentStep - 1);
        }
    }
}
