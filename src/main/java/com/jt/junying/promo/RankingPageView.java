/*
 * Builds the ranking screen, a RootView around a pull-to-refresh list of RankingBean rows with
 * three sort tabs and a link to the wallet. Every load goes through RankingPresenter with the
 * current sortType, pageNo and sortKey. The tabs change sortType, setPaging changes the other two,
 * and each change asks for the first page again. The presenter answers through showRanking,
 * appendRanking or hideLoading, which rewrite the shared rankings list and stop both refresh
 * animations. It also calls the BaseView state methods, which switch RootView between loading,
 * no-network, no-data and success.
 */
package com.jt.junying.promo;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.RankingAdapter;
import com.jt.junying.activity.WalletActivity;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.RankingBean;
import com.jt.junying.callback2.RankingView;
import com.jt.junying.presenter.RankingPresenter;
import com.jt.junying.utils.LoadingViews;
import com.jt.junying.view.RootView;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 排行榜模块
 */

public class RankingPageView implements View.OnClickListener, BaseView, RankingView, RootView.ViewStateListener, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener{
    private RootView rootView;
    private View contentView;
    private AbPullToRefreshView refreshView;
    public RankingPresenter rankingPresenter;
    private LayoutInflater inflater;
    /**
     * Shared with RankingAdapter; showRanking replaces its contents and builds a new adapter,
     * while appendRanking adds to it in place.
     */
    private List<RankingBean> rankings = new ArrayList<>();
    /**
     * Stays null until bindAdapter, showRanking or hideLoading sets it, so appendRanking needs one
     * of those to have run first.
     */
    private RankingAdapter adapter;
    private ListView listView;
    /**
     * -1 selects commission, 0 turnover and 1 transactions, as set in onClick; -1 matches the tab
     * selected at start.
     */
    private int sortType = -1;
    private TextView noDataText;
    private TextView myIncomeText;
    /**
     * selectedTab is the tab currently drawn as selected, so a click can deselect it before
     * selecting the new one.
     */
    private View transactionsTab, turnoverTab, commissionTab, selectedTab;
    /**
     * Both stay null and 0 until setPaging is called, and every load passes them along unchanged.
     */
    private String sortKey;
    private int pageNo;

    public RankingPageView(LayoutInflater inflater) {
        this.inflater = inflater;
        initView();
    }

    /**
     * 对应tab的状态
     *
     * @param pageNo
     * @param sortKey
     */
    public void setPaging(int pageNo, String sortKey) {
        this.pageNo = pageNo;
        this.sortKey = sortKey;
        // The values are stored first, so later refreshes, page loads and tab switches reuse them;
        // then loading restarts from the first page.
        rankingPresenter.loadFirstPage(sortType, pageNo, sortKey);
    }

    public View getView() {
        return rootView;
    }

    private void initView() {
        rootView = new RootView(inflater.getContext());
        rankingPresenter = new RankingPresenter(this, this);
        contentView = inflater.inflate(R.layout.view_ranking,null);
        refreshView = (AbPullToRefreshView) contentView.findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        rootView.setContentView(contentView);
        rootView.setLoadingEnabled(true);
        rootView.setNoWifiListener(this);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        listView.setEmptyView(LoadingViews.createMessageView(inflater.getContext(), "暂无数据", Color.parseColor("#ffffff")));

        commissionTab = contentView.findViewById(R.id.ranking_commission);
        turnoverTab = contentView.findViewById(R.id.ranking_turnover);
        transactionsTab = contentView.findViewById(R.id.ranking_transactions);

        noDataText = (TextView) contentView.findViewById(R.id.no_data);
        myIncomeText = (TextView) contentView.findViewById(R.id.my_come);

        // Commission starts selected, which matches the initial sortType of -1.
        selectedTab = commissionTab;
        commissionTab.setSelected(true);

        commissionTab.setOnClickListener(this);
        turnoverTab.setOnClickListener(this);
        transactionsTab.setOnClickListener(this);
        contentView.findViewById(R.id.my_income_linear).setOnClickListener(this);

        // This first load runs with pageNo 0 and a null sortKey, because setPaging can only be
        // called after construction.
        rankingPresenter.loadFirstPage(sortType, pageNo, sortKey);
    }

    public void reload() {
        // Installs a fresh adapter over the current list before reloading, so appendRanking has an
        // adapter even if no earlier response created one.
        bindAdapter();
        rankingPresenter.loadFirstPage(sortType, pageNo, sortKey);
    }


    public void setSortType(int sortType) {
        this.sortType = sortType;
        // Switching the sort keeps pageNo and sortKey and restarts from the first page.
        rankingPresenter.loadFirstPage(sortType, pageNo,  sortKey);
    }

    public void bindAdapter() {
        adapter = new RankingAdapter(inflater, rankings,this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ranking_commission:

                // The previous tab is deselected first; clicking the tab that is already selected
                // deselects and reselects it, and it still reloads.
                selectedTab.setSelected(false);
                v.setSelected(true);
                selectedTab = commissionTab;

                setSortType(-1);
                break;

            case R.id.ranking_turnover:

                selectedTab.setSelected(false);
                v.setSelected(true);
                selectedTab = turnoverTab;

                setSortType(0);
                break;

            case R.id.ranking_transactions:

                selectedTab.setSelected(false);
                v.setSelected(true);
                selectedTab = transactionsTab;
                setSortType(1);

                break;

            case R.id.my_income_linear:
                // The income row opens WalletActivity and does not change the ranking state.
                inflater.getContext().startActivity(new Intent(inflater.getContext(), WalletActivity.class));
                break;
        }
    }

    @Override
    public void startLoading() {
        setViewState(RootView.ViewState.LOADING);
    }

    @Override
    public void showFirstLoading() {
        setViewState(RootView.ViewState.ONELOADING);
    }

    @Override
    public void showNoNetwork() {
        setViewState(RootView.ViewState.NONETWORK);
    }

    @Override
    public void showNoData() {
        setViewState(RootView.ViewState.NODATA);
    }

    @Override
    public void finishLoading() {
        setViewState(RootView.ViewState.SUCCESS);
    }

    /**
     * 切换显示状态
     *
     * @param state
     */
    public void setViewState(RootView.ViewState state) {
        rootView.setViewState(state);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        rankingPresenter.loadFirstPage(sortType,  pageNo, sortKey);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // pageNo is passed unchanged; this view does not advance it when a page arrives.
        rankingPresenter.loadNextPage(sortType,  pageNo, sortKey);
    }

    @Override
    public void onNoWifiLister(View view) {
        reload();
    }

    @Override
    public void appendRanking(List<RankingBean> result) {
        // A null page adds nothing but still ends both animations, so neither indicator is left
        // running.
        if (result != null) {
            rankings.addAll(result);
            adapter.notifyDataSetChanged();
        }
        refreshView.onFooterLoadFinish();
        refreshView.onHeaderRefreshFinish();
    }

    @Override
    public void showRanking(List<RankingBean> result) {
        rankings.clear();
        rankings.addAll(result);

        if (rankings.size() > 0) {
            noDataText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every full load, instead of notifying the old one.
        adapter = new RankingAdapter(inflater, rankings,this);
        listView.setAdapter(adapter);
        refreshView.onFooterLoadFinish();
        refreshView.onHeaderRefreshFinish();
    }

    @Override
    public void hideLoading() {
        // The list is cleared first, so the check below always takes the no-data branch and the
        // text is shown.
        rankings.clear();
        if (rankings.size() > 0) {
            noDataText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }

        // Reuses the adapter if one exists; otherwise it creates one over the now-empty list.
        if (adapter == null) {
            adapter = new RankingAdapter(inflater, rankings,this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        refreshView.onFooterLoadFinish();
        refreshView.onHeaderRefreshFinish();
    }

}
