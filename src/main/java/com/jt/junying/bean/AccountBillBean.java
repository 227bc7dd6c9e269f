package com.jt.junying.bean;

import java.util.List;

/**
 * One page of the member's account bill.
 */
public class AccountBillBean extends BaseBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One bill row. money is in yuan (shown times 10 as coins).
     */
    public static class DataEntity {
        private String type;
        private String withdraw_time;
        private int money;
        private String remark;

        public String getType() {
            return type;
        }

        public String getWithdraw_time() {
            return withdraw_time;
        }

        public int getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }
    }
}
