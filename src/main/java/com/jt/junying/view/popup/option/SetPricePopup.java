/*
 * Builds a form of five input fields with a custom KeyboardView added below them. When a field
 * gains focus, the keyboard is attached to it and the system soft keyboard is suppressed for it.
 * The keyboard reports actions through onKeyboardAction, where action 1 closes the popup.
 */
package com.jt.junying.view.popup.option;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jt.junying.R;
import com.jt.junying.view.BasePopupWindow;
import com.jt.junying.view.widget.keyboard.KeyboardListener;
import com.jt.junying.view.widget.keyboard.KeyboardView;

import java.lang.reflect.Method;

public class SetPricePopup extends BasePopupWindow implements View.OnFocusChangeListener ,KeyboardListener{
    private KeyboardView keyboard;
    private LinearLayout container;

    public SetPricePopup(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        keyboard = new KeyboardView(context, this);
        container = (LinearLayout) View.inflate(context, R.layout.layout_setprice_popupwundow, null);
        container.addView(keyboard.getView());
        // Only these five fields get this listener, which is what lets onFocusChange cast its view
        // to EditText.
        container.findViewById(R.id.et_price).setOnFocusChangeListener(this);
        container.findViewById(R.id.et_fee).setOnFocusChangeListener(this);
        container.findViewById(R.id.et_commission).setOnFocusChangeListener(this);
        container.findViewById(R.id.et_number).setOnFocusChangeListener(this);
        container.findViewById(R.id.et_weight).setOnFocusChangeListener(this);
        return container;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is not handled; the field that gains focus next attaches the keyboard to
        // itself.
        if (hasFocus) {

            keyboard.attachTo((EditText) v);
            disableSoftInput((EditText) v);
        }
    }

    public void disableSoftInput(EditText editText) {
        // On API 10 and below, TYPE_NULL stops the soft keyboard. On newer APIs two method names
        // are tried by reflection, each in its own try so a failure in one does not skip the
        // other; exceptions are ignored.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method method = EditText.class.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
            try {
                Method method = EditText.class.getMethod(
                        "setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onKeyboardAction(int action) {
        switch (action) {
            // Action 0 does nothing, and any value other than 0 or 1 falls through with no effect.
            case 0:
                break;
            case 1:
                dismiss();
                break;
        }
    }
}
