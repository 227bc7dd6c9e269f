/*
 * Holds the city picker's choices as a two-level tree: data carries the list of groups, and each
 * group pairs its label in type with the city names in typeCityList. Only getters exist, so values
 * come from parsing the answer, and any key the answer leaves out stays null.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * Cities to pick, grouped.
 */
public class LocationBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * All groups.
     */
    public static class DataEntity {
        private List<AllDistrictListEntity> allDistrictList;

        public List<AllDistrictListEntity> getAllDistrictList() {
            return allDistrictList;
        }

        /**
         * One group: its name and its city names.
         */
        public static class AllDistrictListEntity {
            private String type;
            private List<String> typeCityList;

            public String getType() {
                return type;
            }

            public List<String> getTypeCityList() {
                return typeCityList;
            }
        }
    }
}
