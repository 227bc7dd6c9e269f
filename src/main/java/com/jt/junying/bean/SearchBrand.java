/*
 * Carries the filter's brands as a list under data, each pairing an int brandId with its display
 * name.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * Brands for the goods filter.
 */
public class SearchBrand extends BaseBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One brand.
     */
    public static class DataEntity {
        private int brandId;
        private String brandName;

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }
    }
}
