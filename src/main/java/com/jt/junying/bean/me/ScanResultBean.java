/*
 * Carries the answer to a pickup-code check: a top-level isExist flag beside data, and in data the
 * order's id, good, price and money fields, a name and phone, a message, a count and a picture.
 */
package com.jt.junying.bean.me;

import com.jt.junying.bean.BaseBean;

/**
 * Answer to checking a pickup code: isExist "1" when the order exists.
 */
public class ScanResultBean extends BaseBean {
    /**
     * isExist is text, not a number or boolean, so test it with "1".equals(isExist), which is also
     * false when the key is absent and the field is null.
     */
    private String isExist;
    private DataBean data;

    public String getIsExist() {
        return isExist;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The order to hand over.
     */
    public static class DataBean {
        private int orderId;
        private String goodsName;
        private String description;
        private double price;
        private double payMoney;
        /**
         * delMoney is a String while price and payMoney are doubles, so it must be parsed before
         * any sum with them.
         */
        private String delMoney;
        private String leaveMessage;
        private String truename;
        private String cellphone;
        private int goodsNumber;
        private String goodsPic;

        public int getOrderId() {
            return orderId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getDescription() {
            return description;
        }

        public double getPrice() {
            return price;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public String getDelMoney() {
            return delMoney;
        }

        public String getLeaveMessage() {
            return leaveMessage;
        }

        public String getTruename() {
            return truename;
        }

        public String getCellphone() {
            return cellphone;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        public String getGoodsPic() {
            return goodsPic;
        }
    }
}
