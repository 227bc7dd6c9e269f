package com.jt.junying.bean;

/**
 * Answer to creating a coupon: data is the coupon's picture path.
 */
public class CouponSendBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
