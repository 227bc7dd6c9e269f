/*
 * Builds a number pad in code rather than as a View subclass: getView returns a vertical
 * LinearLayout of four rows of three keys, with 完成 below them. Each key is a Button whose text
 * decides the action in onClick. Keys write into the EditText given to attachTo and report to the
 * listener.
 */
package com.jt.junying.view.widget.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 数字键盘: 按键写入当前绑定的输入框, "完成"关闭
 */
public class KeyboardView implements View.OnClickListener {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "删除"};
    private static final String DONE = "完成";

    private LinearLayout view;
    private KeyboardListener listener;
    private EditText editText;

    public KeyboardView(Context context, KeyboardListener listener) {
        this.listener = listener;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Indexes 0, 3, 6 and 9 open rows, giving 1-3, 4-6, 7-9 and ". 0 删除". Width 0 with
            // weight 1 splits each row evenly.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                view.addView(row);
            }
            row.addView(createKey(context, KEYS[i]), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // 完成 goes straight into the outer layout, so it spans the full width under the rows.
        view.addView(createKey(context, DONE));
    }

    private Button createKey(Context context, String text) {
        Button key = new Button(context);
        key.setText(text);
        key.setOnClickListener(this);
        return key;
    }

    public View getView() {
        return view;
    }

    // 键盘输入到该输入框
    public void attachTo(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String key = ((Button) v).getText().toString();
        if (DONE.equals(key)) {
            listener.onKeyboardAction(1);
            return;
        }
        if (editText == null) {
            return;
        }
        // 在光标处输入, 删除光标前的一个字符
        int cursor = Math.max(editText.getSelectionStart(), 0);
        if (!"删除".equals(key)) {
            editText.getText().insert(cursor, key);
        } else if (cursor > 0) {
            // At position 0 nothing is deleted, yet action 0 is still reported.
            editText.getText().delete(cursor - 1, cursor);
        }
        listener.onKeyboardAction(0);
    }
}
