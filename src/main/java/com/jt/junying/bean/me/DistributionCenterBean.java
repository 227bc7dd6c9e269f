/*
 * Carries the member's distribution centre in one object under data: name, grade, picture, sales
 * and commission totals, member counts and a list of sub members. The nested
 * DistributionCenterHead adds no fields; being a SubMemberListBean, one instance can sit in the
 * same list as real members and stand for a header row, its fields left at null and 0.
 */
package com.jt.junying.bean.me;

import com.jt.junying.bean.BaseBean;

import java.util.List;

/**
 * Distribution centre: the member's sales and one page of sub members.
 */
public class DistributionCenterBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Money in yuan (commission shown times 10 as coins).
     */
    public static class DataBean {
        private String member_name;
        private String sale_grade_name;
        private double total_sale_money;
        /**
         * Both totals are doubles, so values like 0.1 are held only approximately; round when
         * showing them.
         */
        private double total_sale_commission;
        /**
         * These three counts are ints that read 0 when absent; the total is sent separately from
         * sub_member_list, which holds only one page, so it can exceed that list's size.
         */
        private int sub_memeber_count;
        private int yesterday_new_memeber_count;
        private int today_new_memeber_count;
        private String member_pic;
        /**
         * Null when the answer has no such key, so check before iterating or adding a header row.
         */
        private List<SubMemberListBean> sub_member_list;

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

        public int getSub_memeber_count() {
            return sub_memeber_count;
        }

        public int getYesterday_new_memeber_count() {
            return yesterday_new_memeber_count;
        }

        public int getToday_new_memeber_count() {
            return today_new_memeber_count;
        }

        public String getMember_pic() {
            return member_pic;
        }

        public List<SubMemberListBean> getSub_member_list() {
            return sub_member_list;
        }

        /**
         * One sub member.
         */
        public static class SubMemberListBean {
            private int memberId;
            private String memberName;
            private int registerDays;
            private double totalSaleMoney;
            private String memberPic;

            public int getMemberId() {
                return memberId;
            }

            public String getMemberName() {
                return memberName;
            }

            public int getRegisterDays() {
                return registerDays;
            }

            public double getTotalSaleMoney() {
                return totalSaleMoney;
            }

            public String getMemberPic() {
                return memberPic;
            }

            /**
             * Header row the adapter puts before the members.
             */
            public static class DistributionCenterHead extends SubMemberListBean {
            }
        }
    }
}
