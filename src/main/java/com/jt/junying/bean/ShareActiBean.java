/*
 * Carries the activities the member joined as a list under data; each entry gives the name, player
 * count, share picture, award flag, status and the int id of one activity.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * Guessing activities the member took part in.
 */
public class ShareActiBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One activity. activityStatus 1 is running; isHaveAward above 0 is a win.
     */
    public static class DataBean {
        private String activityName;
        private int guessPersons;
        private String sharePic;
        /**
         * isHaveAward and activityStatus are ints and read 0 when the key is absent, which counts
         * as no win and as not running.
         */
        private int isHaveAward;
        private int activityStatus;
        private int guessActivityId;

        public String getActivityName() {
            return activityName;
        }

        public int getGuessPersons() {
            return guessPersons;
        }

        public String getSharePic() {
            return sharePic;
        }

        public int getIsHaveAward() {
            return isHaveAward;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public int getGuessActivityId() {
            return guessActivityId;
        }
    }
}
