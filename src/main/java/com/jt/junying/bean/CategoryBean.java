/*
 * Carries the goods category tree from the server: data holds the top categories, each with an id,
 * name, picture and a list of children that have the same three fields. Children have a name
 * setter, so the client can build header rows of its own. Such a header keeps categoryId 0, which
 * tells it apart from a real child.
 */
package com.jt.junying.bean;

import java.util.List;

/**
 * Goods categories: top categories, each with its children.
 */
public class CategoryBean extends BaseBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A top category.
     */
    public static class DataEntity {
        private int categoryId;
        private String categoryName;
        private String categoryPic;
        private List<ChildrenCategor> childrenCategories;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryPic() {
            return categoryPic;
        }

        public List<ChildrenCategor> getChildrenCategories() {
            return childrenCategories;
        }
    }

    /**
     * A child category. A categoryId of 0 marks a header made on the client.
     */
    public static class ChildrenCategor {
        private int categoryId;
        private String categoryName;
        private String categoryPic;

        /**
         * Used for headers made on the client; a new ChildrenCategor starts with categoryId 0 as
         * the int default, and that 0 marks it as a header.
         */
        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * Returns 0 for a client-made header, so callers check it before treating the entry as a
         * real category.
         */
        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryPic() {
            return categoryPic;
        }
    }
}
