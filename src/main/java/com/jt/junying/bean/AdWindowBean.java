package com.jt.junying.bean;

import java.util.List;

/**
 * Ad windows of the home page.
 */
public class AdWindowBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One ad window.
     */
    public static class DataBean {
    }
}
