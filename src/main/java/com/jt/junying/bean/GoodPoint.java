/*
 * Holds one page of goods reviews: data lists them, each with the reviewer's name, the text, the
 * time, a star rank and picture URLs.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * One page of goods reviews.
 */
public class GoodPoint extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One review: rank in stars and picture URLs.
     */
    public static class DataBean {
        private String user_name;
        private String content;
        /**
         * A string, shown in whatever format the server sends.
         */
        private String add_time;
        private int comment_rank;
        /**
         * One URL for each picture in the review.
         */
        private List<String> pics;

        public String getUser_name() {
            return user_name;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getComment_rank() {
            return comment_rank;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
