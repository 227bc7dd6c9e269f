/*
 * Runnable that finishes the given ProductPublishActivity when run; finishDelayed posts it on the
 * root view so the screen closes one second later.
 */
package com.jt.junying.activity.me;

final class FinishActivityRunnable implements Runnable {
  private final ProductPublishActivity activity;

  private FinishActivityRunnable(ProductPublishActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ProductPublishActivity activity) {
    return new FinishActivityRunnable(activity);
  }

  @Override
  public void run() {
    activity.finish();
  }
}
