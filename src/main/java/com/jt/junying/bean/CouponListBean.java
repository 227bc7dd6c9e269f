package com.jt.junying.bean;

import java.util.List;

/**
 * The member's coupons, and what a new coupon of the member is made for: the goods' name and
 * price, the commission on it and its rate, and how many coupons one issue makes.
 */
public class CouponListBean extends BaseBean {
    private List<DataBean> data;
    private String goodsName;
    private String goodsPrice;
    private String commission;
    private float commissionRate;
    private int couponNum;

    public List<DataBean> getData() {
        return data;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getCommission() {
        return commission;
    }

    public float getCommissionRate() {
        return commissionRate;
    }

    public int getCouponNum() {
        return couponNum;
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
