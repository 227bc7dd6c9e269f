package com.jt.junying.view.widget.keyboard;

/**
 * 自定义键盘的动作回调: 0 输入了一个键, 1 关闭键盘
 */
public interface KeyboardListener {
    void onKeyboardAction(int action);
}
