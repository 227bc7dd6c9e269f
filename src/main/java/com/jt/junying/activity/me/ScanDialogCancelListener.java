/*
 * Cancel button of the manual code dialog on the scanning screen; it only dismisses the
 * AlertDialog, and the typed text goes unused.
 */
package com.jt.junying.activity.me;

import android.app.AlertDialog;
import android.view.View;

final class ScanDialogCancelListener implements View.OnClickListener {
  private final AlertDialog dialog;

  private ScanDialogCancelListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(AlertDialog dialog) {
    return new ScanDialogCancelListener(dialog);
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
