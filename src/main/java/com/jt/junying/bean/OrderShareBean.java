/*
 * Wraps one object under data that holds a page of share records together with the total record
 * count and the account money.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * One page of share records with the totals.
 */
public class OrderShareBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Records, total count and account money.
     */
    public static class DataEntity {
        private List<ShareRecordBean> share_record_domain_list;
        /**
         * A count sent alongside the list, not derived from it, so it can exceed the size of this
         * one page.
         */
        private int all_total_count;
        private double account_money;

        public List<ShareRecordBean> getShare_record_domain_list() {
            return share_record_domain_list;
        }

        public int getAll_total_count() {
            return all_total_count;
        }

        public double getAccount_money() {
            return account_money;
        }
    }
}
