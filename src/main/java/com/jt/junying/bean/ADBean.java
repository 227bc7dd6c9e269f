package com.jt.junying.bean;

import java.util.List;

/**
 * Start-up ad: the first entry is shown when enabled is above 0.
 */
public class ADBean extends BaseBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One ad: enabled flag and picture.
     */
    public static class DataEntity {
        private int enabled;
        private String ad_pic;

        public int getEnabled() {
            return enabled;
        }

        public String getAd_pic() {
            return ad_pic;
        }
    }
}
