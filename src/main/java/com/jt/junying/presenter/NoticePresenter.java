/*
 * Pages through articles and reports single articles as read, with this presenter as callback for
 * both. Mark-read replies are ignored, and all other replies are split by the page number after
 * "&page=" in the action. A first page with code "1" goes to markNoticeRead and a failed first
 * page shows the empty state. Any later page is passed to showNotice whatever its code.
 */
package com.jt.junying.presenter;

import com.jt.junying.api.ArticleApi;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.NoticeBean;
import com.jt.junying.callback.SortRequest;
import com.jt.junying.callback2.NoticeView;
import com.jt.junying.net.Callback;

public class NoticePresenter implements Callback {
    private int page = 1;
    private int pageSize = 10;

    private NoticeView view;
    private BaseView baseView;

    private SortRequest model;

    public NoticePresenter(NoticeView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;

        model = new ArticleApi();
    }

    public void loadFirstPage() {
        baseView.startLoading();
        page = 1;
        model.loadArticles(page, pageSize, 1, this);
    }

    public void loadNextPage() {
        // No loading indicator is started here, yet onResponse still calls finishLoading for this
        // reply, and the counter is not rolled back on error.
        page ++;
        model.loadArticles(page, pageSize, 1, this);
    }

    public void markRead(String articleId) {
        model.markRead(articleId, this);
    }
    private static final String MARK_READ = "https://app.example/fxfront/interface/recordarticleread?appid=APPID";
    @Override
    public void onResponse(Object bean, String action) {
        if (!MARK_READ.equals(action)) {
            baseView.finishLoading();

            String[] params = action.split("&page=");
            String pageText = params[1];
            NoticeBean notice = (NoticeBean) bean;

            if (pageText.equals("1")) {
                if (notice.getCode().equals("1")) {
                    view.markNoticeRead(notice);
                }
                else {
                    baseView.showNoData();
                }
            }
            else {
                view.showNotice(notice);
            }
        }
    }

    @Override
    public void onError(Exception exception, String action) {
        baseView.showNoNetwork();
    }
}
