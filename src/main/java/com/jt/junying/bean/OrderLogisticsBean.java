/*
 * Carries the express company code, company name and tracking number of one order in a single
 * object under data.
 */
package com.jt.junying.bean;

/**
 * Shipping of one order.
 */
public class OrderLogisticsBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Express company and tracking number.
     */
    public static class DataEntity {
        /**
         * All three values are Strings and stay null when the answer omits them; nothing here
         * checks that a tracking number is present.
         */
        private String shipping_company_code;
        private String shipping_sn;
        private String shipping_company_name;

        public String getShipping_company_code() {
            return shipping_company_code;
        }

        public String getShipping_sn() {
            return shipping_sn;
        }

        public String getShipping_company_name() {
            return shipping_company_name;
        }
    }
}
