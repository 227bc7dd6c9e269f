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
     * Coupon screens receive activities, coupon lists and merchant-page coupons. removeCoupon
     * takes one coupon out.
     */
    void showActivities(ActiBean data);

    void showCoupons(CouponBean data);
    //商户主页
    void showHomeCoupons(HomeCouponbean homeCouponbean);

    void removeCoupon(CouponBean coupon);

    void showLoading();
    void hideLoading();

}
