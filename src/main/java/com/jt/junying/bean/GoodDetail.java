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
     * The good.
     */
    public static class DataEntity {
        private List<GoodsListEntity> goodsList;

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
