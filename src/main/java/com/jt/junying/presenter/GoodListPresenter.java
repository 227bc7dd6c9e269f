/*
 * Pages through a goods list with the view's current sort mode, sort order and type. A first-page
 * call resets the page counter and a next-page call advances it before sending. Replies are split
 * into a first page, which replaces the list or shows the empty state, and later pages, which are
 * appended, by reading the page number back out of the action string.
 */
package com.jt.junying.presenter;

import com.jt.junying.callback.api.RecordRequestImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.GoodBean;
import com.jt.junying.callback.RecordRequest;
import com.jt.junying.callback2.GoodListView;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;

public class GoodListPresenter implements Callback {
    private int page = 1;
    private int pageSize = 10;

    private GoodListView view;
    private BaseView baseView;

    private RecordRequest model;

    public GoodListPresenter(GoodListView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;
        model = new RecordRequestImpl();
    }

    public void loadFirstPage() {
        baseView.startLoading();
        page = 1;
        model.loadGoods(view.getSortMode(), view.getSortOrder(),
                view.getType(), page, pageSize, this);
    }

    public void loadNextPage() {
        baseView.startLoading();
        page ++;
        model.loadGoods(view.getSortMode(), view.getSortOrder(),
                view.getType(), page, pageSize, this);
    }

    @Override
    public void onResponse(Object bean, String action) {
        baseView.finishLoading();

        GoodBean good = (GoodBean) bean;


        // The text after "&page=" is compared whole with "1", so the page value must end the
        // action: "...&page=1" replaces the list, "...&page=2" appends, and a failed later page
        // shows nothing.
        String[] params = action.split("&page=");
        String pageText = params[1];

        if (good.getCode().equals("1")) {
            if (pageText.equals("1"))
                view.replaceGoods(good);
            else
                view.showGood(good);
        } else if (pageText.equals("1")) {
            baseView.showNoData();
        }
    }

    @Override
    public void onError(Exception e, String action) {
        // A failed next page is asked for again by the next load-more.
        if (page > 1) page--;
        ScreenUtil.showToast("网络错误");
        baseView.showNoNetwork();
    }
}
