/*
 * Carries one page of notices as a list under data; each entry holds the id, text, time and read
 * flag of one notice.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * One page of system notices.
 */
public class NoticeBean extends BaseBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /** One notice; is_read 1 once the member has read it. */
    public static class DataEntity {
        private int article_id;
        private String title;
        private String content;
        private String add_time;
        private int is_read;

        public int getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getIs_read() {
            return is_read;
        }

        /**
         * The only setter in this bean: it lets the local copy change its read flag, for example
         * to 1, without a new answer, while the other fields keep their parsed values.
         */
        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
