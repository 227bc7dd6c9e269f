/*
 * Closes the owning BrandPopup when the view it is attached to is clicked; instances come only
 * from create.
 */
package com.jt.junying.view.popup.option;

import android.view.View;

final class BrandDismissListener implements View.OnClickListener {
    private final BrandPopup popup;

    private BrandDismissListener(BrandPopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(BrandPopup popup) {
        return new BrandDismissListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
