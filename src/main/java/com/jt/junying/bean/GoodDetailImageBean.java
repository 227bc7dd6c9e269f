package com.jt.junying.bean;

import java.util.List;

/**
 * Picture URLs of a good's picture-and-text detail.
 */
public class GoodDetailImageBean extends BaseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
