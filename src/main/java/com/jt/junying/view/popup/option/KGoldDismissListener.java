/*
 * Closes the owning KGoldPopup when the view it is attached to is clicked; instances come only
 * from create.
 */
package com.jt.junying.view.popup.option;

import android.view.View;

final class KGoldDismissListener implements View.OnClickListener {
    private final KGoldPopup popup;

    private KGoldDismissListener(KGoldPopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(KGoldPopup popup) {
        return new KGoldDismissListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
