package com.jt.junying.bean;

import java.util.List;

/**
 * Banner of the home page.
 */
public class HomeBanner extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner picture (an absolute URL).
     */
    public static class DataBean {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
