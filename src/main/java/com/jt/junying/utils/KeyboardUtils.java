/*
 * Shows or hides the soft keyboard for an activity, and copies text to the system clipboard,
 * optionally with a short toast.
 */
package com.jt.junying.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        // The keyboard is hidden through the focused view's window token; when nothing has focus
        // the call does nothing.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText, Activity activity) {
        // showSoftInput acts only on a view that is focusable and focused. SHOW_IMPLICIT lets the
        // system decline to show the keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, and it replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyToClipboardWithMessage(String text, Context context, String message) {
        copyToClipboard(text, context);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
