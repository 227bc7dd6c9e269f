/*
 * Handles the delete button on a product image tile by removing the tile from the container and
 * removing the URL tagged on the button from the presenter's image URLs.
 */
package com.jt.junying.activity.me;

import android.view.View;

final class ProductImageDeleteListener implements View.OnClickListener {
  private final ProductPublishActivity activity;

  private ProductImageDeleteListener(ProductPublishActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ProductPublishActivity activity) {
    return new ProductImageDeleteListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.binding.productImageContainer.removeView((View)view.getParent());
    activity.presenter.imageUrls.remove(view.getTag());
    // Reverses addProductImage: once one child is left, the main-stone section hides and the price
    // field shows again.
    if (activity.binding.productImageContainer.getChildCount() == 1){
      activity.presenter.mainStoneVisibility.set(View.GONE);
      activity.presenter.priceVisibility.set(View.VISIBLE);
    }
  }
}
