/*
 * Click listener that hands every click, with the clicked view, to
 * DistributionCenterActivity.onClick, so one activity method handles the clicks of every view this
 * listener is set on.
 */
package com.jt.junying.activity.me;

import android.view.View;

final class DistributionCenterClickListener implements View.OnClickListener {
  private final DistributionCenterActivity activity;

  private DistributionCenterClickListener(DistributionCenterActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DistributionCenterActivity activity) {
    return new DistributionCenterClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
