/*
 * Holds the home page's ad windows from the server answer: data lists them, and each one carries a
 * picture, a link and a name, read through getters with no setters.
 */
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
        private String ad_pic;
        private String ad_link;
        private String ad_name;

        public String getAd_pic() {
            return ad_pic;
        }

        public String getAd_link() {
            return ad_link;
        }

        public String getAd_name() {
            return ad_name;
        }
    }
}
