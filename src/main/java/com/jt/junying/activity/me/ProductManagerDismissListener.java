/*
 * Click handler that only dismisses the prompt dialog passed to create, with no other effect on
 * the activity or its presenter.
 */
package com.jt.junying.activity.me;

import android.view.View;

import com.jt.junying.view.PromptDialog;

final class ProductManagerDismissListener implements View.OnClickListener {
  private final PromptDialog dialog;

  private ProductManagerDismissListener(PromptDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(PromptDialog dialog) {
    return new ProductManagerDismissListener(dialog);
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
