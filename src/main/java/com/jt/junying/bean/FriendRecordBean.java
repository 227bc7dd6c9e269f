/*
 * Holds the friend records answer: data lists the friends, each with a small avatar, a nickname
 * and a creation time.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * Friend records.
 */
public class FriendRecordBean extends BaseBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One friend: avatar, nickname and when (milliseconds).
     */
    public static class DataEntity {
        private String img_small;
        private String nickname;
        /**
         * Milliseconds, so it needs a long: an int of milliseconds tops out at 2147483647, about
         * 24.8 days.
         */
        private long create_time;

        public String getImg_small() {
            return img_small;
        }

        public String getNickname() {
            return nickname;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
