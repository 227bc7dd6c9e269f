/*
 * Lists a product's reviews with pull-to-refresh at the top and load-more at the bottom.
 * GoodPointPresenter is given this activity as its view and loads the first page when the screen
 * is built. After that, loadPage(page) serves both refresh and footer loads. Results come back
 * through showPoints, which replaces the list, or appendPoints, which adds to it. Because points
 * is the adapter's own list, each change is followed by notifyDataSetChanged to redraw.
 * hideLoading ends both the header and the footer indicators.
 */
package com.jt.junying.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jt.junying.R;
import com.jt.junying.adapter.GoodPointAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.GoodPoint;
import com.jt.junying.callback2.GoodPointView;
import com.jt.junying.presenter.GoodPointPresenter;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class GoodPointActivity extends BaseActivity implements GoodPointView, AbPullToRefreshView
        .OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

  private GoodPointPresenter presenter;
  private ListView listView;
  private GoodPointAdapter adapter;
  private AbPullToRefreshView refreshView;

  private List<GoodPoint.DataBean> points = new ArrayList<>();

  /**
   * 1-based page number of the last request, reset to 1 by header refresh.
   */
  private int page = 1;
  @Override
  public View createContentView(Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.activity_good_point, null);
    initViews(contentView);
    // Created after initViews so listView and refreshView exist before any result can arrive.
    presenter = new GoodPointPresenter(this, this);
    presenter.loadFirstPage();
    return contentView;
  }

  private void initViews(View contentView) {
    listView = (ListView) contentView.findViewById(R.id.listview);
    refreshView = (AbPullToRefreshView) contentView.findViewById(R.id.refresh_view);
    refreshView.setOnFooterLoadListener(this);
    refreshView.setOnHeaderRefreshListener(this);
  }

  @Override
  public String getHeadTitle() {
    return "商品评价";
  }

  @Override
  public void onLoadData() {
  }

  @Override
  public int getGoodId() {
    return getIntent().getIntExtra("goodId", 0);
  }

  @Override
  public void showPoints(GoodPoint point) {
    points.clear();
    points.addAll(point.getData());
    // The adapter is created on the first delivery and reused after that, so later pages only need
    // a notify.
    if (adapter == null) {
      adapter = new GoodPointAdapter(this, points);
      listView.setAdapter(adapter);
    }
    adapter.notifyDataSetChanged();
    refreshView.onHeaderRefreshFinish();
  }

  @Override
  public void appendPoints(GoodPoint point) {
    // Relies on showPoints having already created the adapter.
    points.addAll(point.getData());
    adapter.notifyDataSetChanged();
    refreshView.onFooterLoadFinish();
  }

  @Override
  public void hideLoading() {
    refreshView.onFooterLoadFinish();
    refreshView.onHeaderRefreshFinish();
  }

  @Override
  public void onFooterLoad(AbPullToRefreshView view) {
    // Incremented before the request, so the first footer load asks for page 2. Before any page
    // has been shown (no adapter yet) it asks for page 1.
    page = adapter == null ? 1 : page + 1;
    presenter.loadPage(page);
  }

  @Override
  public void onHeaderRefresh(AbPullToRefreshView view) {
    // After footer loads of pages 2 and 3, a refresh asks for page 1, and the next footer load
    // asks for page 2 again.
    page = 1;
    presenter.loadPage(page);
  }
}
