/*
 * Pages through a ranking list filtered by type, shipping flag and start value, using the page
 * field to choose between replacing and appending the list.
 */
package com.jt.junying.presenter;

import android.util.Log;

import com.jt.junying.callback.api.OrderRequestImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.RankingBean;
import com.jt.junying.callback.OrderRequest;
import com.jt.junying.callback2.RankingView;
import com.jt.junying.net.Callback;

import java.util.ArrayList;
import java.util.List;

public class RankingPresenter implements Callback {
    private int page = 1;
    private int pageSize = 10;

    private BaseView baseView;
    private RankingView view;

    private OrderRequest model;

    public RankingPresenter(BaseView baseView, RankingView view) {
        this.baseView = baseView;
        this.view = view;
        model = new OrderRequestImpl();
    }

    public void loadFirstPage(int type, int isShipped, String start) {
        page = 1;
        baseView.startLoading();
        model.loadRanking(isShipped, start, type, page, pageSize, this);
    }

    public void loadNextPage(int type, int isShipped, String start) {
        page ++;
        model.loadRanking(isShipped, start, type, page, pageSize, this);
    }

    @Override
    public void onResponse(Object bean, String action) {
        // For every response, logs the reply's class name at error level under the tag "TAG".
        Log.e("TAG", bean.getClass().getSimpleName());
        // The response data is not used; four empty entries are shown instead.
        List<RankingBean> list = new ArrayList<>();
        list.add(new RankingBean());
        list.add(new RankingBean());
        list.add(new RankingBean());
        list.add(new RankingBean());
        // Page 1 replaces the list and any later page appends, judged from the page field rather
        // than the action. The list is updated before the loading state ends.
        if (page == 1) view.showRanking(list);
        else view.appendRanking(list);
        baseView.finishLoading();
    }

    @Override
    public void onError(Exception exception, String action) {
        baseView.showNoNetwork();
    }
}
