package com.jt.junying.bean;

import java.util.List;

/**
 * Server menu of the main tabs.
 */
public class NavBean extends BaseBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One tab: title and icon URLs (normal and selected).
     */
    public static class DataEntity {
        private String content;
        private String image;
        private String imageClick;

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getImageClick() {
            return imageClick;
        }
    }
}
