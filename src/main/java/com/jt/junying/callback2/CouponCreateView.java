/*
 * Coupon creation screen: shows the chosen image path and errors, submits coupons, and supplies
 * its image path.
 */
package com.jt.junying.callback2;

public interface CouponCreateView {

    void showImagePath(String path);

    void submitCoupon(String path, String title, String amount, String etime, String usageRules);

    void showError(String message);

    String getImagePath();

}
