/*
 * A dialog with the R.style.dialog theme that shows the agreement layout; its protocol_ok button
 * only dismisses it.
 */
package com.jt.junying.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.jt.junying.R;

/**
 * Shows the user agreement; 我知道了 closes it.
 */
public class UserProtocolDialog extends Dialog {

    public UserProtocolDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_user_protocol);
        findViewById(R.id.protocol_ok).setOnClickListener(v -> dismiss());
    }
}
