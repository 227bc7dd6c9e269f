/*
 * Carries one page of orders as a list under data; each entry gives the order's ids, the good's
 * name and picture, money, shipping flag and time.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderBean extends BaseBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One order made through the member's shares: the good, amount, commission, shipping state (1
     * shipped) and when it was placed.
     */
    public static class DataEntity {
        private int order_id;
        /**
         * order_sn is text and separate from the numeric order_id.
         */
        private String order_sn;
        private String goods_name;
        private String goods_pic;
        /**
         * Amount and commission are doubles, so a value such as 0.1 is held only approximately;
         * round when showing them.
         */
        private double order_amount;
        private double commission;
        /**
         * An int that reads 0 when the key is absent, which the 1-is-shipped rule treats as not
         * shipped.
         */
        private int is_shipped;
        private String add_time;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public double getCommission() {
            return commission;
        }

        public int getIs_shipped() {
            return is_shipped;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
