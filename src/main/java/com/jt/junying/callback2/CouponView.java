package com.jt.junying.callback2;

import com.jt.junying.bean.ActiBean;
import com.jt.junying.bean.CouponBean;
import com.jt.junying.bean.HomeCouponbean;

/**
 *
 * @desc : 优惠卷view
 */

public interface CouponView {

    /**
     * Coupon screens receive activities, coupon lists and merchant-page coupons. replaceCoupons
     * puts a category's first page in place of the list.
     */
    void showActivities(ActiBean data);

    void showCoupons(CouponBean data);
    //商户主页
    void showHomeCoupons(HomeCouponbean homeCouponbean);

    void replaceCoupons(CouponBean coupon);

    void showLoading();
    void hideLoading();

}
