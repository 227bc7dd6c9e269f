/*
 * Carries the participation records of one guessing activity as a list under data, each record
 * with the player's picture, name, guessed price, time and award id.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * Participation records of a guessing activity.
 */
public class OneShareBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One record. udpateTime is milliseconds; guessAwardId above 0 marks a win.
     */
    public static class DataBean {
        private String headerPic;
        private String nickname;
        /**
         * The guessed price arrives as a String, so it must be parsed before any arithmetic.
         */
        private String currentGuessPrice;
        private long udpateTime;
        /**
         * An int, so a record without this key reads 0, which the above-0 rule treats as no win.
         */
        private int guessAwardId;

        public String getHeaderPic() {
            return headerPic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCurrentGuessPrice() {
            return currentGuessPrice;
        }

        public long getUdpateTime() {
            return udpateTime;
        }

        public int getGuessAwardId() {
            return guessAwardId;
        }
    }
}
