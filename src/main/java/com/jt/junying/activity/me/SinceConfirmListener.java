/*
 * Confirm button handler on the pickup screen: with an order id loaded it asks for confirmation in
 * a PromptDialog whose buttons use SinceCancelListener and SinceSendListener; without one it shows
 * a failure toast.
 */
package com.jt.junying.activity.me;

import android.view.View;

import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.view.PromptDialog;

final class SinceConfirmListener implements View.OnClickListener {
  private final SinceActivity activity;

  private SinceConfirmListener(SinceActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SinceActivity activity) {
    return new SinceConfirmListener(activity);
  }

  @Override
  public void onClick(View view) {
    // 0 is the default until fillData records a looked-up order.
    if (activity.orderId == 0){
      ScreenUtil.showToast("获取订单信息失败！");
    } else {
      PromptDialog dialog = new PromptDialog(activity);
      dialog.setMessage("确定要发货商品？");
      dialog.setTitle("发货");
      dialog.setCancelButton("取消", SinceCancelListener.create(dialog));
      dialog.setOkButton("确定发货", SinceSendListener.create(activity, dialog));
      dialog.show();
    }
  }
}
