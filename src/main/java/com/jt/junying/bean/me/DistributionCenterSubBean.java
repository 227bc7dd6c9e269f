/*
 * Carries one promoter in a single object under data: name, grade, picture, sales and commission
 * totals, share, trade and login counts, and a list of shared goods. DistributionCenterHead adds
 * no fields; as a ShareRecordlistBean it can sit in the same list as the records and mark a header
 * row, its fields left at null and 0.
 */
package com.jt.junying.bean.me;

import com.jt.junying.bean.BaseBean;

import java.util.List;

/**
 * One promoter's detail and one page of their share records.
 */
public class DistributionCenterSubBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Money in yuan.
     */
    public static class DataBean {
        private String member_name;
        private String sale_grade_name;
        private double total_sale_money;
        private double total_sale_commission;
        /**
         * These four counts are ints that read 0 when the answer leaves the key out.
         */
        private int yesterday_share_times;
        private int today_share_times;
        private int total_trade_times;
        private int login_times;
        private String member_pic;
        /**
         * Unlike the snake_case fields beside it, this list and its items use camelCase names; it
         * is null when absent.
         */
        private List<ShareRecordlistBean> shareRecordlist;

        public String getMember_name() {
            return member_name;
        }

        public String getSale_grade_name() {
            return sale_grade_name;
        }

        public double getTotal_sale_money() {
            return total_sale_money;
        }

        public double getTotal_sale_commission() {
            return total_sale_commission;
        }

        public int getYesterday_share_times() {
            return yesterday_share_times;
        }

        public int getToday_share_times() {
            return today_share_times;
        }

        public int getTotal_trade_times() {
            return total_trade_times;
        }

        public int getLogin_times() {
            return login_times;
        }

        public String getMember_pic() {
            return member_pic;
        }

        public List<ShareRecordlistBean> getShareRecordlist() {
            return shareRecordlist;
        }

        /**
         * One shared good. updateTime is milliseconds.
         */
        public static class ShareRecordlistBean {
            private String goodsPic;
            private String goodsName;
            private int availableCount;
            /**
             * availableCount and tradeTimes are ints, 0 when absent.
             */
            private int tradeTimes;
            /**
             * A long, because millisecond counts pass the int limit of 2147483647 after under 25
             * days.
             */
            private long updateTime;

            public String getGoodsPic() {
                return goodsPic;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getAvailableCount() {
                return availableCount;
            }

            public int getTradeTimes() {
                return tradeTimes;
            }

            public long getUpdateTime() {
                return updateTime;
            }
        }

        /**
         * Header row the adapter puts before the records.
         */
        public static class DistributionCenterHead extends ShareRecordlistBean {
        }
    }
}
