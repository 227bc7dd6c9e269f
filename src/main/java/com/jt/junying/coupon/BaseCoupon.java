/*
 * Empty base type that coupon view models such as CouponViewModel extend.
 */
package com.jt.junying.coupon;

public  class BaseCoupon {


    public BaseCoupon() {

    }
}
