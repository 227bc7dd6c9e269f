package com.jt.junying.bean;

/**
 * Answer to checking an SMS code.
 */
public class VerCodeBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The ticket that stands for the checked code.
     */
    public static class DataEntity {
        private String ticket_code;

        public String getTicket_code() {
            return ticket_code;
        }
    }
}
