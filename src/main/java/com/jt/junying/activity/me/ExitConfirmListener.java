/*
 * Confirm button of the back-press exit dialog in ProductPublishActivity: it closes the dialog
 * first, then calls exitPublish so the default back handling runs without the confirmation dialog
 * appearing again.
 */
package com.jt.junying.activity.me;

import android.view.View;

import com.jt.junying.view.PromptDialog;

final class ExitConfirmListener implements View.OnClickListener {
  private final ProductPublishActivity activity;

  private final PromptDialog dialog;

  private ExitConfirmListener(ProductPublishActivity activity, PromptDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(ProductPublishActivity activity,
      PromptDialog dialog) {
    return new ExitConfirmListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    activity.exitPublish();
  }
}
