/*
 * Confirm button of the send-goods dialog: it shows the loading indicator, fires the send request
 * and dismisses the dialog at once, leaving the request's callbacks to hide the indicator and
 * close the screen on success.
 */
package com.jt.junying.activity.me;

import android.view.View;

import com.jt.junying.view.PromptDialog;

final class SinceSendListener implements View.OnClickListener {
  private final SinceActivity activity;

  private final PromptDialog dialog;

  private SinceSendListener(SinceActivity activity, PromptDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(SinceActivity activity, PromptDialog dialog) {
    return new SinceSendListener(activity, dialog);
  }

  @Override
  public void onClick(View view) {
    activity.startLoading();
    activity.confirmSendGoods();
    dialog.dismiss();
  }
}
