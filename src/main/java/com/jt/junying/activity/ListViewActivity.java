/*
 * One list screen for two feeds chosen by the "listState" extra. With 1 it pages through one guess
 * activity's records ten at a time with pull-up loading; otherwise it loads the member's
 * activities in a single request. Both requests post through HttpUtils with a CallbackAdapter that
 * hands the parsed bean to onResponse, which dispatches on the bean type and the current page.
 * items is shared by both adapters and is either replaced or appended to, and page tracks the last
 * page requested.
 */
package com.jt.junying.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jt.junying.R;
import com.jt.junying.adapter.PartRecordAdapter;
import com.jt.junying.adapter.ShareActivityAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.OneShareBean;
import com.jt.junying.bean.ShareActiBean;
import com.jt.junying.callback2.ShareView;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.UserSession;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The guess-activity list that "listState" names: 1 is the participation records of the activity
 * "activity_id", newest first and paged; otherwise the member's guess activities, whose detail
 * opens their records here.
 */
public class ListViewActivity extends BaseActivity implements ShareView, Callback,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    private static final String ACTIVITIES = "http://wx.store.example/fxfront/guess/getAllShareActivitys?appid=APPID";
    private static final String RECORDS = "http://wx.store.example/fxfront/guess/getOneShareActivity?appid=APPID";

    private AbPullToRefreshView refreshView;
    /**
     * Typed as Object so one list can serve either adapter; only one kind is ever stored, fixed by
     * listState.
     */
    private List<Object> items = new ArrayList<>();
    private BaseAdapter adapter;
    /**
     * Starts at 1; refresh and retry reset it to 1, and each pull-up raises it by one.
     */
    private int page = 1;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list_view, null);
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        // The activity feed has no paging, so pull-up is enabled only for records.
        refreshView.setLoadMoreEnable(getShareType() == 1);
        // The adapter is chosen once from listState and holds items directly, so changes need only
        // notifyDataSetChanged.
        adapter = getShareType() == 1 ? new PartRecordAdapter<>(this, items) : new ShareActivityAdapter<>(this, items);
        ((ListView) view.findViewById(R.id.list_view)).setAdapter(adapter);
        showFirstLoading();
        request();
        return view;
    }

    @Override
    public String getHeadTitle() {
        return getShareType() == 1 ? "竞猜记录" : "我的竞猜";
    }

    @Override
    public void onLoadData() {
        page = 1;
        showFirstLoading();
        request();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        page = 1;
        request();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Raised before the request so request() asks for the next page, for example going from 1
        // to 2.
        page++;
        request();
    }

    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        if (getShareType() == 1) {
            params.put("guess_activity_id", String.valueOf(getShareId()));
            params.put("page", String.valueOf(page));
            // Ten records per page.
            params.put("page_num", "10");
            // The URL doubles as the action name passed back to onResponse and onError.
            HttpUtils.post(RECORDS, params, new CallbackAdapter(this, RECORDS, OneShareBean.class));
        } else {
            HttpUtils.post(ACTIVITIES, params, new CallbackAdapter(this, ACTIVITIES, ShareActiBean.class));
        }
    }

    @Override
    public void onResponse(Object bean, String action) {
        // The activity feed always replaces the list; records replace it on page 1 and are
        // appended on later pages.
        if (bean instanceof ShareActiBean) showShareActivity((ShareActiBean) bean);
        else if (page == 1) showOneShare((OneShareBean) bean);
        else showShareResult((OneShareBean) bean);
    }

    @Override
    public void onError(Exception e, String action) {
        // Both indicators are stopped because either a refresh or a load may have been running.
        refreshView.onHeaderRefreshFinish();
        refreshView.onFooterLoadFinish();
        showNoNetwork();
    }

    /** The first page of records replaces the list. */
    @Override
    public void showOneShare(OneShareBean data) {
        show(data.getData(), true);
    }

    @Override
    public void showShareActivity(ShareActiBean data) {
        show(data.getData(), true);
    }

    /** A later page of records is added at the end. */
    @Override
    public void showShareResult(OneShareBean data) {
        show(data.getData(), false);
    }

    private void show(List<?> data, boolean first) {
        // A null data list adds nothing, so a null first page leaves the list empty after the
        // clear.
        if (first) items.clear();
        if (data != null) items.addAll(data);
        adapter.notifyDataSetChanged();
        refreshView.onHeaderRefreshFinish();
        refreshView.onFooterLoadFinish();
        // Shows the no-data state when nothing is listed; otherwise the loading state is cleared.
        if (items.isEmpty()) showNoData();
        else hideLoading();
    }

    @Override
    public int getShareType() {
        // Defaults to 0 when missing, which selects the activity feed.
        return getIntent().getIntExtra("listState", 0);
    }

    @Override
    public int getShareId() {
        return getIntent().getIntExtra("activity_id", 0);
    }
}
