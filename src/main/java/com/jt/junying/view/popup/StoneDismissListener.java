/*
 * Closes the owning StoneFilterPopup when the view it is attached to is clicked; instances come
 * only from create.
 */
package com.jt.junying.view.popup;

import android.view.View;

final class StoneDismissListener implements View.OnClickListener {
    private final StoneFilterPopup owner;

    private StoneDismissListener(StoneFilterPopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(StoneFilterPopup owner) {
        return new StoneDismissListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
