/*
 * Confirm button of the root-view exit dialog: it closes the dialog, then passes the view captured
 * when the dialog was built, not the button just clicked, to exitFromRootViewClick for the default
 * handling.
 */
package com.jt.junying.activity.me;

import android.view.View;

import com.jt.junying.view.PromptDialog;

final class RootViewExitListener implements View.OnClickListener {
  private final ProductPublishActivity activity;

  private final PromptDialog dialog;

  private final View view;

  private RootViewExitListener(ProductPublishActivity activity, PromptDialog dialog, View view) {
    this.activity = activity;
    this.dialog = dialog;
    this.view = view;
  }

  public static View.OnClickListener create(ProductPublishActivity activity, PromptDialog dialog,
      View view) {
    return new RootViewExitListener(activity, dialog, view);
  }

  @Override
  public void onClick(View clickedView) {
    dialog.dismiss();
    activity.exitFromRootViewClick(view);
  }
}
