package com.jt.junying.bean;

import java.util.List;

/**
 * Coupon page: district coupons, single coupons and coupon categories.
 */
public class HomeCouponbean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Coupon page content.
     */
    public static class DataEntity {
        private List<SingleCouponListEntity> districtCouponList;
        private List<SingleCouponListEntity> singleCouponList;
        private List<String> categoryList;

        public List<SingleCouponListEntity> getDistrictCouponList() {
            return districtCouponList;
        }

        public List<SingleCouponListEntity> getSingleCouponList() {
            return singleCouponList;
        }

        public List<String> getCategoryList() {
            return categoryList;
        }

        /**
         * One coupon.
         */
        public static class SingleCouponListEntity {
        }
    }
}
