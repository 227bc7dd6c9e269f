/*
 * Holds the figures for the member's shared goods: data wraps a single list. Each entry pairs a
 * good's name, description, picture and paid money with two counts, the goods number and the share
 * record count.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * Conversion rate of the shared goods.
 */
public class ConversionRateBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The shared goods.
     */
    public static class DataEntity {
        private List<ShareGoodsInfoDomainListEntity> shareGoodsInfoDomainList;

        public List<ShareGoodsInfoDomainListEntity> getShareGoodsInfoDomainList() {
            return shareGoodsInfoDomainList;
        }

        /**
         * One shared good with its goods and share record counts.
         */
        public static class ShareGoodsInfoDomainListEntity {
            private String goods_name;
            private String goods_describe;
            /**
             * A string, so the amount reaches the screen exactly as the server wrote it.
             */
            private String pay_money;
            /**
             * Both counts are ints, unlike pay_money, so they can be compared or divided without
             * parsing.
             */
            private int share_record_count;
            private int goods_number;
            private String goods_pic;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_describe() {
                return goods_describe;
            }

            public String getPay_money() {
                return pay_money;
            }

            public int getShare_record_count() {
                return share_record_count;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public String getGoods_pic() {
                return goods_pic;
            }
        }
    }
}
