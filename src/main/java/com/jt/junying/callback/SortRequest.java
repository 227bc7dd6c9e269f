/*
 * Declares a paged article load by category and marking one article read.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface SortRequest {
    void loadArticles(int page, int pageSize, int categoryId, Callback callback);
    void markRead(String articleId, Callback callback);
}
