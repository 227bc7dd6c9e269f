/*
 * Confirm button of a product deletion dialog: it asks the activity's product presenter to delete
 * the goods of the bound bean, then closes the dialog at once without waiting for the outcome.
 */
package com.jt.junying.activity.me;

import android.view.View;

import com.jt.junying.bean.me.ProductManagerBean;
import com.jt.junying.view.PromptDialog;

final class ProductManagerConfirmListener implements View.OnClickListener {
  private final ProductManagerActivity activity;

  private final ProductManagerBean.DataBean bean;

  private final PromptDialog dialog;

  private ProductManagerConfirmListener(ProductManagerActivity activity, ProductManagerBean.DataBean bean,
      PromptDialog dialog) {
    this.activity = activity;
    this.bean = bean;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(ProductManagerActivity activity,
      ProductManagerBean.DataBean bean, PromptDialog dialog) {
    return new ProductManagerConfirmListener(activity, bean, dialog);
  }

  @Override
  public void onClick(View view) {
    // The goods id becomes a string by concatenation, e.g. id 42 is sent as "42".
    activity.productPresenter.deleteGoods("" + bean.getGoodsId());
    dialog.dismiss();
  }
}
