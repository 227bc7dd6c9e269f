/*
 * Dialog fragment that inflates a price-entry layout with an EditText, toggles the soft keyboard
 * while building its view, and dismisses itself when its content view is tapped.
 */
package com.jt.junying.activity.price.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jt.junying.R;

/**
 * 设置价格
 */

public class SetPriceDialog extends DialogFragment {
    private View contentView;
    private EditText priceInput;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view to its
        // dialog itself.
        contentView = inflater.inflate(R.layout.layout_setprice_popupwundow, container, false);
        priceInput = (EditText) contentView.findViewById(R.id.et_price);
        InputMethodManager inputMethodManager = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state: if the keyboard is hidden, it opens
        // with no show flags; if it is shown, HIDE_NOT_ALWAYS hides it unless it was forced open.
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);

        // Only taps that reach the root view dismiss the dialog; a tap on the EditText is handled
        // by the EditText.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }

}
