/*
 * Holds a good's detail answer: data carries the good with its name, description, main picture,
 * price, deducted money, commission, stock and share link. goodsList carries the recommended
 * goods, each with a picture, name, price and id.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * Goods detail with its recommended goods.
 */
public class GoodDetail extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The good (img1 an absolute URL), its stock and share link.
     */
    public static class DataEntity {
        private int goodsId;
        private String goodsName;
        private String describe;
        private String img1;
        /**
         * price and delMoney are strings while commission is a double, so callers must parse the
         * strings before doing any arithmetic with them.
         */
        private String price;
        private String delMoney;
        private double commission;
        /**
         * The count of units in stock, as an int.
         */
        private int stock;
        /**
         * The link that is shared for this good.
         */
        private String website;
        /**
         * Recommended goods, lighter than the good itself: they carry only a picture, name, price
         * and id.
         */
        private List<GoodsListEntity> goodsList;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImg1() {
            return img1;
        }

        public String getPrice() {
            return price;
        }

        public String getDelMoney() {
            return delMoney;
        }

        public double getCommission() {
            return commission;
        }

        public int getStock() {
            return stock;
        }

        public String getWebsite() {
            return website;
        }

        public List<GoodsListEntity> getGoodsList() {
            return goodsList;
        }

        /**
         * A recommended good.
         */
        public static class GoodsListEntity {
            private String img1;
            private String goodsName;
            private String price;
            private int goodsId;

            public String getImg1() {
                return img1;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPrice() {
                return price;
            }

            public int getGoodsId() {
                return goodsId;
            }
        }
    }
}
