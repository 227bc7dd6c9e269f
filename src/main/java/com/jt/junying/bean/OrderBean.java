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
     * One order.
     */
    public static class DataEntity {
    }
}
