/*
 * Paged notice list driven by NoticePresenter: the first page arrives through markNoticeRead and
 * replaces the list, and later pages arrive through showNotice and are appended. The notices list
 * is owned here and read by the inner adapter. An empty later page turns pull-up loading off, and
 * each first page turns it back on. Tapping an unread notice asks the presenter to mark it read
 * and updates the row at once.
 */
package com.jt.junying.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.NoticeBean;
import com.jt.junying.callback2.NoticeView;
import com.jt.junying.fragment.NoticeState;
import com.jt.junying.presenter.NoticePresenter;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * System notices, ten a page: pull down reloads, pull up loads the next page; a tap marks an
 * unread notice read.
 */
public class SystemNoticeActivity extends BaseActivity implements NoticeView, AdapterView.OnItemClickListener,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    private NoticePresenter presenter;
    private AbPullToRefreshView refreshView;
    /**
     * Backing list for the inner adapter; every change to it is followed by notifyDataSetChanged.
     */
    private final List<NoticeBean.DataEntity> notices = new ArrayList<>();
    /**
     * Safe to build at construction because getView only uses inflater when rows are drawn.
     */
    private final NoticeAdapter adapter = new NoticeAdapter();

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_system_notice, null);
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        ListView list = (ListView) view.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        presenter = new NoticePresenter(this, this);
        presenter.loadFirstPage();
        return view;
    }

    @Override
    public String getHeadTitle() {
        return "系统通知";
    }

    @Override
    public void onLoadData() {
        presenter.loadFirstPage();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        presenter.loadFirstPage();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        presenter.loadNextPage();
    }

    /** The first page arrived: the member has seen the notices. */
    @Override
    public void markNoticeRead(NoticeBean data) {
        // A shared static flag, set to 1 whenever a first page arrives, whatever its contents.
        NoticeState.readFlag = 1;
        notices.clear();
        notices.addAll(data.getData());
        adapter.notifyDataSetChanged();
        refreshView.onHeaderRefreshFinish();
        // Re-enabled here because an empty later page turns it off.
        refreshView.setLoadMoreEnable(true);
        // An empty first page shows the no-data state.
        if (notices.isEmpty()) showNoData();
    }

    /** A later page arrived. */
    @Override
    public void showNotice(NoticeBean data) {
        refreshView.onFooterLoadFinish();
        if (data.getData() == null || data.getData().isEmpty()) {
            // An empty or missing page means nothing more to load, so pull-up stays off until the
            // next first page.
            refreshView.setLoadMoreEnable(false);
        } else {
            notices.addAll(data.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoNetwork() {
        // Also stops both pull indicators, since either request may have failed.
        super.showNoNetwork();
        refreshView.onHeaderRefreshFinish();
        refreshView.onFooterLoadFinish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeBean.DataEntity notice = notices.get(position);
        // Only unread notices trigger the request, so repeated taps do not send it again.
        if (notice.getIs_read() == 0) {
            presenter.markRead(String.valueOf(notice.getArticle_id()));
            // The notice is marked read locally at once, without waiting for the server, so the
            // unread mark disappears on the next redraw.
            notice.setIs_read(1);
            adapter.notifyDataSetChanged();
        }
    }

    private class NoticeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled rows are reused; every field below is set again, including the unread mark.
            if (view == null) view = inflater.inflate(R.layout.item_notice, parent, false);
            NoticeBean.DataEntity notice = notices.get(position);
            ((TextView) view.findViewById(R.id.notice_title)).setText(notice.getTitle());
            ((TextView) view.findViewById(R.id.notice_time)).setText(notice.getAdd_time());
            ((TextView) view.findViewById(R.id.notice_content)).setText(notice.getContent());
            // The mark is visible only while is_read is 0; otherwise it is hidden, so a recycled
            // row never keeps a stale mark.
            view.findViewById(R.id.notice_unread).setVisibility(notice.getIs_read() == 0 ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
