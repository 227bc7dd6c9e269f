/*
 * Holds the coupon page answer: data carries the district coupons, the single coupons and the
 * category names. Both coupon lists use one read-only entry type, which CouponBean reuses for
 * later pages.
 */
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
        /**
         * Uses the single-coupon type as well, so one row binder can show both lists.
         */
        private List<SingleCouponListEntity> districtCouponList;
        private List<SingleCouponListEntity> singleCouponList;
        /**
         * Plain names without ids, so a category can only be chosen by its text.
         */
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
         * One coupon: what it takes off, from what spend, its time span (milliseconds) and picture.
         */
        public static class SingleCouponListEntity {
            private String couponName;
            /**
             * delMoney and minUsedMoney are strings; for example, 10 off from a spend of 100
             * arrives as "10" and "100".
             */
            private String delMoney;
            private String minUsedMoney;
            /**
             * Start and end are milliseconds, so they need longs: an int would overflow after
             * about 24.8 days.
             */
            private long startTime;
            private long endTime;
            private String goodsPic;

            public String getCouponName() {
                return couponName;
            }

            public String getDelMoney() {
                return delMoney;
            }

            public String getMinUsedMoney() {
                return minUsedMoney;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getGoodsPic() {
                return goodsPic;
            }
        }
    }
}
