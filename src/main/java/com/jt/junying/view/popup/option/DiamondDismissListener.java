/*
 * Closes the owning DiamondPopup when the view it is attached to is clicked; instances come only
 * from create.
 */
package com.jt.junying.view.popup.option;

import android.view.View;

final class DiamondDismissListener implements View.OnClickListener {
    private final DiamondPopup popup;

    private DiamondDismissListener(DiamondPopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(DiamondPopup popup) {
        return new DiamondDismissListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
