/*
 * Holds a four-level region tree: a country holds provinces, each province holds cities, and each
 * city holds areas. Every level has a name, an int region id and, above the area level, a list of
 * the next level down. Values go in through setters and come out through getters with no checks or
 * copies, so a getter returns the very list that was set. Changes made through that list show up
 * in the bean, and a list that was never set reads back as null.
 */
package com.jt.junying.bean;

import java.util.List;

public class ProvinceCityBean {

    /**
     * country_name; // 国家名称
     * region_id; // 国家id
     */
    private String country_name;
    private int region_id;
    /**
     * Stays null until setProvince_list runs; callers that walk the tree must allow for that.
     */
    private List<ProvinceListEntity> province_list;

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public void setProvince_list(List<ProvinceListEntity> province_list) {
        this.province_list = province_list;
    }

    public String getCountry_name() {
        return country_name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public List<ProvinceListEntity> getProvince_list() {
        return province_list;
    }

    /**
     * Static nested class, so a province entry can be built on its own without a ProvinceCityBean
     * instance.
     */
    public static class ProvinceListEntity {
        /**
         * province_name; // 省份名称
         * region_id; // 省份id
         */
        private String province_name;
        private int region_id;
        /**
         * Cities in this province; same null-until-set rule as the country's province list.
         */
        private List<CityListEntity> city_list;

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public void setCity_list(List<CityListEntity> city_list) {
            this.city_list = city_list;
        }

        public String getProvince_name() {
            return province_name;
        }

        public int getRegion_id() {
            return region_id;
        }

        public List<CityListEntity> getCity_list() {
            return city_list;
        }

        /**
         * Third level of the tree; it follows the same name, id and child-list pattern as the
         * levels above it.
         */
        public static class CityListEntity {
            /**
             * city_name; // 城市名称
             * region_id; // 城市id
             */
            private String city_name;
            private int region_id;
            /**
             * Areas in this city; stays null until setArea_list runs.
             */
            private List<AreaListEntity> area_list;

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public void setRegion_id(int region_id) {
                this.region_id = region_id;
            }

            public void setArea_list(List<AreaListEntity> area_list) {
                this.area_list = area_list;
            }

            public String getCity_name() {
                return city_name;
            }

            public int getRegion_id() {
                return region_id;
            }

            public List<AreaListEntity> getArea_list() {
                return area_list;
            }

            /**
             * Leaf level: it has only a name and a region id, with no child list.
             */
            public static class AreaListEntity {
                /**
                 * area_name; // 区/县/镇 名称
                 * region_id; // 区/县/镇 id
                 */
                private String area_name;
                private int region_id;

                public void setArea_name(String area_name) {
                    this.area_name = area_name;
                }

                public void setRegion_id(int region_id) {
                    this.region_id = region_id;
                }

                public String getArea_name() {
                    return area_name;
                }

                public int getRegion_id() {
                    return region_id;
                }
            }
        }
    }
}
