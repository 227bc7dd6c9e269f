/*
 * Wraps an AlertDialog that is shown as soon as it is constructed and whose window content is
 * replaced by the prompt_dialog layout. The fields hold that layout's views, so the setters change
 * title, message, buttons and listeners while the dialog is already on screen. Back and outside
 * touches do not cancel it, so the caller closes it with dismiss(). The password field can be
 * shown and the cancel button hidden, but neither method reverses its change.
 */
package com.jt.junying.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.junying.R;

/**
 * 这是一个提示用户的对话框,这个对话框带密码框和两个按钮(确定和取消)
 */
public class PromptDialog {

    /**
     * 标题
     */
    TextView titleView;
    /**
     * 信息
     */
    public TextView messageView;
    /**
     * 整个按钮层
     */
    LinearLayout buttonLayout;
    /**
     * 取消按钮和确定按钮之间的划线
     */
    View divider;
    /**
     * 密码框
     */
    EditText passwordInput;
    /**
     * 取消按钮
     */
    Button cancelButton;
    /**
     * 确定按钮
     */
    Button okButton;

    AlertDialog dialog;
    Context context;

    public PromptDialog(Context context) {
        this.context = context;
        // 创建对话框
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // show() runs before setContentView so the AlertDialog builds its own layout first; the
        // content set afterwards replaces it instead of being replaced by it.
        dialog.show();

        Window window = dialog.getWindow();
        // 清除这两个标志,使对话框中的输入框可以弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 导入布局
        window.setContentView(R.layout.prompt_dialog);
        // 绑定控件
        titleView = (TextView) window.findViewById(R.id.title);
        messageView = (TextView) window.findViewById(R.id.message);
        // 底部按钮
        buttonLayout = (LinearLayout) window.findViewById(R.id.buttonLayout);
        // 取消按钮和确定按钮之间的划线
        divider = window.findViewById(R.id.view);
        // 密码框
        passwordInput = (EditText) window.findViewById(R.id.password);
        // 取消按钮
        cancelButton = (Button) window.findViewById(R.id.cancel);
        // 确定按钮
        okButton = (Button) window.findViewById(R.id.ok);
    }

    /**
     * 给出标题
     *
     * @param res 资源ID
     */
    public void setTitle(int res) {
        titleView.setText(res);
    }

    /**
     * 给出标题
     *
     * @param res 字符串
     */
    public void setTitle(String res) {
        titleView.setText(res);
    }

    /**
     * 给出提示信息
     */
    public void setMessage(int res) {
        messageView.setText(res);
    }

    /**
     * 给出提示信息
     *
     * @param res 字符串
     */
    public void setMessage(String res) {
        messageView.setText(res);
    }

    /**
     * 获取用户输入的密码
     */
    public String getPassword() {
        // The text is trimmed, so input made only of spaces returns an empty string.
        return passwordInput.getText().toString().trim();
    }

    /**
     * 隐藏取消按钮
     *
     * @param hide 显示还是隐藏 true是隐藏
     */
    public void hideCancelButton(boolean hide) {
        // The divider is hidden along with the button so no stray line remains; passing false
        // changes nothing and does not restore either view.
        if (hide) {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示密码框
     *
     * @param visibile 显示还是隐藏 true是显示
     */
    public void showPasswordInput(boolean visibile) {
        // false is a no-op, so the field keeps the visibility its layout declares.
        if (visibile) {
            passwordInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 确定按钮的监听
     *
     * @param text     按钮上名字
     * @param listener 监听事件
     */
    public void setOkButton(String text, View.OnClickListener listener) {
        okButton.setText(text);
        // Tapping a button does not close the dialog by itself; a listener that should close it
        // must call dismiss().
        okButton.setOnClickListener(listener);
    }

    /**
     * 取消按钮的监听
     *
     * @param text     按钮上名字
     * @param listener 监听事件
     */
    public void setCancelButton(String text, View.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(listener);
    }

    /**
     * 弹窗消失
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 弹窗出现
     */
    public void show() {
        dialog.show();
    }
}
