/*
 * Carries the filter's regions as a list under data, each pairing an int districtId with its
 * display name.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * Regions for the goods filter.
 */
public class Region extends BaseBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One region.
     */
    public static class DataEntity {
        private int districtId;
        private String districtName;

        public int getDistrictId() {
            return districtId;
        }

        public String getDistrictName() {
            return districtName;
        }
    }
}
