package com.jt.junying.bean;

/**
 * Answer to login and register: the member.
 */
public class UserBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The member's id and phone.
     */
    public static class DataEntity {
        private String member_id;
        private String cellphone;

        public String getMember_id() {
            return member_id;
        }

        public String getCellphone() {
            return cellphone;
        }
    }
}
