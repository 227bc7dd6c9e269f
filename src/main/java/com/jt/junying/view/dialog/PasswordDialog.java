/*
 * Password input popup that reports the typed text or a cancel to a PasswordListener. Each show()
 * clears the previous entry and, 300 ms later, a Handler message opens the soft keyboard on the
 * input field. Both buttons close the dialog before calling back, and every click hides the
 * keyboard. The context is cast to UserInfoActivity in two places, so the dialog must be created
 * from that activity.
 */
package com.jt.junying.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.jt.junying.R;
import com.jt.junying.activity.UserInfoActivity;
import com.jt.junying.utils.KeyboardUtils;
import com.jt.junying.utils.ScreenUtil;

/*输入密码的弹框
 */
public class PasswordDialog extends AlertDialog implements View.OnClickListener {
    private EditText passwordInput;//密码输入框
    private Context context;
    private PasswordListener callback;
    /*弹出键盘*/
    private Handler inputHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            KeyboardUtils.showKeyboard(passwordInput, (UserInfoActivity) context);
        }
    };

    public PasswordDialog(Context context, PasswordListener callback) {
        super(context, R.style.dialog);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    @Override
    public void show() {
        super.show();
        // The same instance can be shown again, so old text is wiped; the check covers the field
        // not yet being found.
        if (passwordInput != null) {
            passwordInput.setText("");
        }
        // The message what value is ignored by the handler; only the delay matters.
        inputHandler.sendEmptyMessageDelayed(1, 300);
    }

    private void initView() {
        setContentView(R.layout.dialog_input_pass);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 72% of the screen, e.g. 1080 px gives 777.
        lp.width = (int) (ScreenUtil.getScreenWidth() * 0.72);
        findViewById(R.id.version_cancel).setOnClickListener(this);
        findViewById(R.id.version_confirm).setOnClickListener(this);
        passwordInput = ((EditText) findViewById(R.id.password));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.version_cancel:
                cancel();
                callback.onCancel();
                break;
            case R.id.version_confirm:
                // Closes the dialog first, then hands the text (empty string if nothing typed) to
                // the listener.
                cancel();
                callback.onPasswordConfirmed(passwordInput.getText().toString());
                break;
            default:
                break;
        }
        // Reached for every click, including ids not handled above.
        KeyboardUtils.hideKeyboard((UserInfoActivity) context);
    }

    public interface PasswordListener {
        //确认输入的密码
        void onPasswordConfirmed(String password);
        //取消输入密码
        void onCancel();
    }
}
