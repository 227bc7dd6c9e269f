package com.jt.junying.bean;

import java.util.List;

/**
 * The member's coupons.
 */
public class CouponListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One coupon. state 0 to 3 picks its icon; times are milliseconds.
     */
    public static class DataBean {
        private String goodsPic;
        private double delMoney;
        private String minUsedMoney;
        private long startTime;
        private long endTime;
        private String couponName;
        private String nickname;
        private int state;

        public String getGoodsPic() {
            return goodsPic;
        }

        public double getDelMoney() {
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

        public String getCouponName() {
            return couponName;
        }

        public String getNickname() {
            return nickname;
        }

        public int getState() {
            return state;
        }
    }
}
