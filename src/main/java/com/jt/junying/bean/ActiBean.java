package com.jt.junying.bean;

import java.util.List;

/**
 * Guessing activities shown as banners.
 */
public class ActiBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner: its picture and the good and activity it opens.
     */
    public static class DataBean {
        private String bannerPic;
        private int goodsId;
        private int guessActivityId;

        public String getBannerPic() {
            return bannerPic;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getGuessActivityId() {
            return guessActivityId;
        }
    }
}
