/*
 * Closes the owning SizePopup when the view it is attached to is clicked; instances come only from
 * create.
 */
package com.jt.junying.view.popup.option;

import android.view.View;

final class SizeDismissListener implements View.OnClickListener {
    private final SizePopup popup;

    private SizeDismissListener(SizePopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(SizePopup popup) {
        return new SizeDismissListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
