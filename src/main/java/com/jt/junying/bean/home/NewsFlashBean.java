package com.jt.junying.bean.home;

import com.jt.junying.bean.BaseBean;

import java.util.List;

/**
 * News flash of the home page.
 */
public class NewsFlashBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One news item.
     */
    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
