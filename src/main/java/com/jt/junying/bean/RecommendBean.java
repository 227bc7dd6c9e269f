package com.jt.junying.bean;

/**
 * The member's commission income.
 */
public class RecommendBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
