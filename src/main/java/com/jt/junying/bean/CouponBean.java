package com.jt.junying.bean;

import java.util.List;

/**
 * One page of coupons, the same entries as the home coupons.
 */
public class CouponBean extends BaseBean {
    private List<HomeCouponbean.DataEntity.SingleCouponListEntity> data;

    public List<HomeCouponbean.DataEntity.SingleCouponListEntity> getData() {
        return data;
    }
}
