/*
 * Holds the home page answer: data wraps the goods list of the chosen city. Each entry is the full
 * card of one good, with seven picture fields, name, description, city, prices, commission, view
 * count, read and new flags, share link and id. GoodBean reuses this entry type, so later pages
 * share it with the home list. isRead has the only setter, which lets the client mark a good as
 * read by itself.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * Home page: the goods of the chosen city.
 */
public class HomeBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Home page content.
     */
    public static class DataEntity {
        private List<DistrictGoodsListEntity> districtGoodsList;

        public List<DistrictGoodsListEntity> getDistrictGoodsList() {
            return districtGoodsList;
        }

        /**
         * A good. price and delMoney are decimal strings; the new badge shows while
         * isRead and isNew are 0.
         */
        public static class DistrictGoodsListEntity {
            /**
             * The seven pictures are separate fields rather than a list, so a caller that wants
             * all of them reads the seven getters in turn.
             */
            private String img1;
            private String img2;
            private String img3;
            private String img4;
            private String img5;
            private String img6;
            private String img7;
            private String goodsName;
            private String describe;
            private String cityName;
            /**
             * delMoney and price are decimal strings such as "99.00", so compare them only after
             * parsing.
             */
            private String delMoney;
            private String price;
            /**
             * A double, unlike the two string prices.
             */
            private double commission;
            private int viewNum;
            private int isRead;
            private int isNew;
            private String website;
            private int goodsId;

            /**
             * Lets the client set isRead to 1 locally, which hides the new badge even though isNew
             * stays 0.
             */
            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public String getImg1() {
                return img1;
            }

            public String getImg2() {
                return img2;
            }

            public String getImg3() {
                return img3;
            }

            public String getImg4() {
                return img4;
            }

            public String getImg5() {
                return img5;
            }

            public String getImg6() {
                return img6;
            }

            public String getImg7() {
                return img7;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getDescribe() {
                return describe;
            }

            public String getCityName() {
                return cityName;
            }

            public String getDelMoney() {
                return delMoney;
            }

            public String getPrice() {
                return price;
            }

            public double getCommission() {
                return commission;
            }

            public int getViewNum() {
                return viewNum;
            }

            public int getIsRead() {
                return isRead;
            }

            public int getIsNew() {
                return isNew;
            }

            public String getWebsite() {
                return website;
            }

            public int getGoodsId() {
                return goodsId;
            }
        }
    }
}
