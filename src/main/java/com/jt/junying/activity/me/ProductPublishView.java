/*
 * Callbacks through which the publish screen is told to pick images, add image tiles, toggle
 * agreement and close.
 */
package com.jt.junying.activity.me;

import com.jt.junying.base.BaseView;

public interface ProductPublishView extends BaseView {

  void onImageActionClick(int type);

  void addProductImage(String url);

  void onAgreeChanged(int value);

  void finishDelayed();
}
