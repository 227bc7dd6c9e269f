/*
 * Holds the member centre answer: the top-level desc carries the customer-service message, and
 * data holds the member's picture, background, name, balance, coupon count, grade, sex, district,
 * staff id and unread notice count. Every field is read through a getter, and none has a setter.
 */
package com.jt.junying.bean;

/**
 * Member centre: the member's summary and desc, the customer-service message.
 */
public class CenterBean extends BaseBean {
    private String desc;
    private DataEntity data;

    public String getDesc() {
        return desc;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The member. sale_grade 1 is a distributor.
     */
    public static class DataEntity {
        private String member_pic;
        private String back_pic;
        private String member_name;
        /**
         * A double, so the balance can carry fractions of a unit.
         */
        private double current_money;
        private int cupon_num;
        /**
         * The value 1 marks a distributor; other values are not told apart here.
         */
        private int sale_grade;
        private int sex;
        private int district_id;
        /**
         * A string, unlike district_id, which is an int.
         */
        private String staff_id;
        private int notice_num;

        public String getMember_pic() {
            return member_pic;
        }

        public String getBack_pic() {
            return back_pic;
        }

        public String getMember_name() {
            return member_name;
        }

        public double getCurrent_money() {
            return current_money;
        }

        public int getCupon_num() {
            return cupon_num;
        }

        public int getSale_grade() {
            return sale_grade;
        }

        public int getSex() {
            return sex;
        }

        public int getDistrict_id() {
            return district_id;
        }

        public String getStaff_id() {
            return staff_id;
        }

        /** Notices the member has not read. */
        public int getNotice_num() {
            return notice_num;
        }
    }
}
