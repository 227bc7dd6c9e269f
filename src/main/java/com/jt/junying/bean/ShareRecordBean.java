package com.jt.junying.bean;

/**
 * One share record: the good shared, its price, how often the share was viewed, the commission it
 * earned, and when it was last updated (milliseconds).
 */
public class ShareRecordBean {
    private String goodsName;
    private String goodsPic;
    private double goodsPrice;
    private int viewTimes;
    private double commission;
    private long updateTime;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public double getCommission() {
        return commission;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
