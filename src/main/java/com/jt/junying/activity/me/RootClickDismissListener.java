/*
 * Cancel button of the exit dialog that ProductPublishActivity shows on a root view click; it only
 * dismisses the dialog, so the base click handling does not run.
 */
package com.jt.junying.activity.me;

import android.view.View;

import com.jt.junying.view.PromptDialog;

final class RootClickDismissListener implements View.OnClickListener {
  private final PromptDialog dialog;

  private RootClickDismissListener(PromptDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(PromptDialog dialog) {
    return new RootClickDismissListener(dialog);
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
