/*
 * Carries the member's consignee addresses from the server: data lists them, and each entry holds
 * the recipient, phone, province, city, area and street, plus a state flag and an id. Entries are
 * Serializable, so one address can be put into an Intent or Bundle. The state field has the only
 * setter, so the client can change which address counts as the default.
 */
package com.jt.junying.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The member's consignee addresses.
 */
public class AdressBean extends BaseBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One address. recipient_state above 0 marks the default one.
     */
    public static class DataEntity implements Serializable {
        private String recipients;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;
        private int recipient_state;
        /**
         * Identifies the address to the server and has no setter.
         */
        private int recipient_id;

        public String getRecipients() {
            return recipients;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public int getRecipient_state() {
            return recipient_state;
        }

        /**
         * Lets the client mark or unmark the default locally, for example by setting 1 on the
         * chosen entry and 0 on the others.
         */
        public void setRecipient_state(int recipient_state) {
            this.recipient_state = recipient_state;
        }

        public int getRecipient_id() {
            return recipient_id;
        }
    }
}
