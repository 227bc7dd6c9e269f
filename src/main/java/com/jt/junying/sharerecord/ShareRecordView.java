/*
 * Builds a sortable, pull-to-refresh list of share records with two totals, wrapped in a RootView
 * that shows loading, empty and no-network states. Taps on the four headers go through selectSort,
 * which updates the header highlight, sets the shared sortField and sortOrder, and reloads from
 * page one. Header pulls, footer loads and the no-network retry read those same two fields.
 * OrderSharePresenter is given this object and does the loading; showOrderShare replaces the rows
 * while showShareResult appends them. The first load is requested from the constructor, so data is
 * fetched as soon as the view is created.
 */
package com.jt.junying.sharerecord;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.ShareRecordAdapter;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.OrderShareBean;
import com.jt.junying.callback2.OrderShareView;
import com.jt.junying.presenter.OrderSharePresenter;
import com.jt.junying.utils.TextViewUtil;
import com.jt.junying.view.RootView;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;

/**
 * 功能描述:  分销记录
 */

public class ShareRecordView implements View.OnClickListener, BaseView, OrderShareView,
        RootView.ViewStateListener, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

    private LayoutInflater inflater;
    private View contentView;
    /**
     * clearSelection reads this to unhighlight the previous header, and the index chooses widgets:
     * 0 drives the time text and arrows, 1 price, 2 views, 3 commission.
     */
    private int selectedIndex = 0;//选择的位置0=综合，1=金额，2=浏览量，3=佣金

    /**
     * Values for sortOrder on a repeat tap: ON when the column's up arrow ends up selected, OFF
     * when it does not.
     */
    public static final String ON = "1";
    public static final String OFF = "0";

    private ImageView viewsUpArrow;
    private ImageView viewsDownArrow;

    private ImageView priceUpArrow;
    private ImageView priceDownArrow;

    private ImageView commissionUpArrow;
    private ImageView commissionDownArrow;

    private ImageView timeUpArrow;
    private ImageView timeDownArrow;
    private TextView viewsText;
    private TextView priceText;
    private TextView commissionText;
    private TextView timeText;

    /**
     * Field codes sent as sortField; the views column uses the literal "1" in toggleSort instead.
     * DEFAULT_ORDER equals ON, so a first tap on time or price starts with the up arrow.
     */
    public static final String SORT_COMMISSION = "3";
    public static final String SORT_PRICE = "2";
    public static final String DEFAULT_SORT = "0";
    public static final String DEFAULT_ORDER = "1";

    /**
     * Returned by getView; it wraps contentView and receives every setViewState call.
     */
    private RootView rootView;
    /**
     * Per view, so a new screen starts on time, down, as its columns show.
     */
    public String sortField = DEFAULT_SORT;
    /**
     * Set directly on a first tap of a column and through setSortOrder on a repeat tap.
     */
    public String sortOrder = OFF;

    private int sortDirection = 0;//1 = up arrow selected, 0 = down arrow selected
    private ListView listView;
    private ShareRecordAdapter adapter;
    private TextView emptyText;
    private TextView shareCountText;
    private TextView sharePriceText;
    private OrderSharePresenter presenter;
    /**
     * Row count of the most recent page, set by both show methods; 0 means that page had no rows.
     */
    private int lastPageSize;
    private AbPullToRefreshView refreshView;

    /**
     * Builds the whole view and starts the first load, so getView can be called right after
     * construction.
     */
    public ShareRecordView(LayoutInflater inflater) {
        this.inflater = inflater;
        initViews();
    }

    /**
     * Sets the order sent with the next load.
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Returns the RootView wrapper, not contentView, so the state screens appear wherever this
     * view is placed.
     */
    public View getView() {
        return rootView;
    }

    private void initViews() {
        rootView = new RootView(inflater.getContext());
        // Inflated without a parent because RootView hosts it as its content.
        contentView = inflater.inflate(R.layout.view_distribution_record, null);
        rootView.setContentView(contentView);
        rootView.setLoadingEnabled(true);
        // A retry from the no-network screen calls onNoWifiLister, which reloads page one.
        rootView.setNoWifiListener(this);
        // All four headers route to onClick, which maps each to a sort position 0 to 3.
        contentView.findViewById(R.id.choose_synthesize).setOnClickListener(this);
        contentView.findViewById(R.id.choose_price).setOnClickListener(this);
        contentView.findViewById(R.id.choose_views).setOnClickListener(this);
        contentView.findViewById(R.id.choose_commission).setOnClickListener(this);


        viewsText = (TextView) contentView.findViewById(R.id.choose_views_text);
        priceText = (TextView) contentView.findViewById(R.id.choose_price_text);
        commissionText = (TextView) contentView.findViewById(R.id.choose_commission_text);
        timeText = (TextView) contentView.findViewById(R.id.choose_time_text);
        // Time text and its down arrow start selected to match sortField "0" and sortOrder OFF; a
        // first tap on time therefore flips it to up rather than resetting.
        timeText.setSelected(true);

        viewsUpArrow = (ImageView) contentView.findViewById(R.id.choose_views_up);
        viewsDownArrow = (ImageView) contentView.findViewById(R.id.choose_views_down);

        priceUpArrow = (ImageView) contentView.findViewById(R.id.choose_price_up);
        priceDownArrow = (ImageView) contentView.findViewById(R.id.choose_price_down);

        commissionUpArrow = (ImageView) contentView.findViewById(R.id.choose_commission_up);
        commissionDownArrow = (ImageView) contentView.findViewById(R.id.choose_commission_down);

        timeUpArrow = (ImageView) contentView.findViewById(R.id.choose_time_up);
        timeDownArrow = (ImageView) contentView.findViewById(R.id.choose_time_down);
        timeDownArrow.setSelected(true);

        listView = (ListView) contentView.findViewById(R.id.expand_list_view);

        shareCountText = (TextView) contentView.findViewById(R.id.share_count);
        sharePriceText = (TextView) contentView.findViewById(R.id.share_price);

        emptyText = (TextView) contentView.findViewById(R.id.no_data);

        refreshView = (AbPullToRefreshView) contentView.findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setLoadMoreEnable(true);
        refreshView.setOnFooterLoadListener(this);
        // The presenter gets this object for both of its parameters.
        presenter = new OrderSharePresenter(this, this);
        // Runs after every widget is looked up, since showOrderShare, showShareResult and
        // hideLoading dereference them.
        presenter.loadFirstPage(sortField, sortOrder);
    }


    /**
     * Each of these five overrides only forwards one RootView state through setViewState.
     */
    @Override
    public void finishLoading() {
        setViewState(RootView.ViewState.SUCCESS);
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
    public void startLoading() {
        setViewState(RootView.ViewState.LOADING);
    }

    /**
     * Forwards to rootView; being public, it can also be called from outside this class.
     */
    public void setViewState(RootView.ViewState state) {
        rootView.setViewState(state);
    }

    @Override
    public void showOrderShare(OrderShareBean orderShareBean) {
        // An empty page shows the empty hint and empties the list; the totals stay as they were.
        lastPageSize = orderShareBean.getData().getShare_record_domain_list().size();
        if (lastPageSize > 0) {
            emptyText.setVisibility(View.GONE);
            // The adapter is created once, on the first page with rows; later first pages reuse
            // it.
            if (adapter == null) {
                adapter = new ShareRecordAdapter<>(inflater, orderShareBean.getData().getShare_record_domain_list(), presenter);
                listView.setAdapter(adapter);
            }
            // Runs even right after construction, so the list always holds exactly this page's
            // rows.
            adapter.setData(orderShareBean.getData().getShare_record_domain_list());
            TextViewUtil.setText(shareCountText, orderShareBean.getData().getAll_total_count() + "");
            TextViewUtil.setTextWithPrefix(sharePriceText, orderShareBean.getData().getAccount_money() + "", "\uffe5");
        } else {
            emptyText.setVisibility(View.VISIBLE);
            if (adapter != null) adapter.setData(null);
        }
        // Ends the header refresh in both branches; a page with 0 rows still stops the spinner.
        refreshView.onHeaderRefreshFinish();
    }

    @Override
    public void showShareResult(OrderShareBean orderShareBean) {
        // A null result only ends the footer load; rows, totals and lastPageSize stay as they
        // were.
        if (orderShareBean == null) {
            refreshView.onFooterLoadFinish();
        } else {
            lastPageSize = orderShareBean.getData().getShare_record_domain_list().size();
            // An empty next page changes nothing visible besides ending the footer load; earlier
            // rows remain.
            if (lastPageSize > 0) {
                emptyText.setVisibility(View.GONE);
                // The adapter is built here when no earlier first page had rows. Rows are
                // appended, not replaced.
                if (adapter == null) {
                    adapter = new ShareRecordAdapter<>(inflater, null, presenter);
                    listView.setAdapter(adapter);
                }
                adapter.addData(orderShareBean.getData().getShare_record_domain_list());
                TextViewUtil.setTextWithAffixes(shareCountText, orderShareBean.getData().getAll_total_count() + "", "", "");
                TextViewUtil.setTextWithPrefix(sharePriceText, orderShareBean.getData().getAccount_money() + "", "\uffe5");
            }
            refreshView.onFooterLoadFinish();
        }
    }

    /**
     * Reloads from the first page with the current sort.
     */
    public void reload() {
        presenter.loadFirstPage(sortField, sortOrder);
    }

    /**
     * Acts like an empty first page: the hint shows, rows are cleared and the header refresh ends,
     * while both totals keep their last values.
     */
    @Override
    public void hideLoading() {
//        显示没有数据的图片
        emptyText.setVisibility(View.VISIBLE);
        if (adapter != null) adapter.setData(null);
        refreshView.onHeaderRefreshFinish();
    }


    /**
     * Sends the current sortField and sortOrder; no page number is kept in this class.
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        presenter.loadNextPage(sortField, sortOrder);
    }

    /**
     * Retry from the no-network screen, the same as reload.
     */
    @Override
    public void onNoWifiLister(View view) {
        reload();
    }


    /**
     * Pulling the header restarts at page one with the current sort.
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        presenter.loadFirstPage(sortField, sortOrder);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four headers match no case and do nothing.
        switch (v.getId()) {
            case R.id.choose_synthesize:
                selectSort(0);
                break;
            case R.id.choose_price:
                selectSort(1);
                break;
            case R.id.choose_views:
                selectSort(2);
                break;
            case R.id.choose_commission:
                selectSort(3);
                break;
        }

    }

    /**
     * 设置排序
     *
     * @param position 点击
     */
    private void selectSort(int position) {
        // Switching columns clears the old highlight first; tapping the same column skips this, so
        // toggleSort sees it still selected and flips the direction. For example, going from time
        // to price: time's widgets are unset, then toggleSort(1) finds price unselected and sets
        // field "2" with order "1".
        if (selectedIndex != position) {
            clearSelection();
        }
        toggleSort(position);
        // Updated after toggleSort, so the next clearSelection targets this column.
        selectedIndex = position;
        // Every tap reloads from page one, even when only the direction changed.
        presenter.loadFirstPage(sortField, sortOrder);
    }

    /**
     * Unsets the text and both arrows of the column at selectedIndex; it must run before
     * selectedIndex changes.
     */
    private void clearSelection() {
        switch (selectedIndex) {
            case 0:
                timeText.setSelected(false);
                timeUpArrow.setSelected(false);
                timeDownArrow.setSelected(false);
                break;
            case 1:
                priceText.setSelected(false);
                priceUpArrow.setSelected(false);
                priceDownArrow.setSelected(false);
                break;
            case 2:
                viewsText.setSelected(false);
                viewsUpArrow.setSelected(false);
                viewsDownArrow.setSelected(false);
                break;
            case 3:
                commissionText.setSelected(false);
                commissionUpArrow.setSelected(false);
                commissionDownArrow.setSelected(false);
                break;
        }
    }

    /**
     * A first tap on an unselected column sets that column's default direction. A repeat tap swaps
     * both arrows and derives sortOrder from the up arrow.
     */
    private void toggleSort(int position) {
        switch (position) {
            case 0:
                // Time and price start ascending: up arrow selected and DEFAULT_ORDER "1".
                if (!timeText.isSelected()) {
                    timeText.setSelected(true);
                    timeUpArrow.setSelected(true);
                    timeDownArrow.setSelected(false);
                    sortField = DEFAULT_SORT;
                    sortOrder = DEFAULT_ORDER;
                    sortDirection = 1;
                } else {
                    // For example, up true and down false become up false and down true, so
                    // sortOrder becomes OFF, "0".
                    timeUpArrow.setSelected(!timeUpArrow.isSelected());
                    timeDownArrow.setSelected(!timeDownArrow.isSelected());
                    sortField = DEFAULT_SORT;
                    setSortOrder(timeUpArrow.isSelected() ? ON : OFF);
                    sortDirection = timeUpArrow.isSelected() ? 1 : 0;
                }
                break;
            case 1:
                if (!priceText.isSelected()) {
                    priceText.setSelected(true);
                    priceUpArrow.setSelected(true);
                    priceDownArrow.setSelected(false);
                    sortField = SORT_PRICE;
                    sortOrder = DEFAULT_ORDER;
                    sortDirection = 1;
                } else {
                    priceUpArrow.setSelected(!priceUpArrow.isSelected());
                    priceDownArrow.setSelected(!priceDownArrow.isSelected());
                    sortField = SORT_PRICE;
                    setSortOrder(priceUpArrow.isSelected() ? ON : OFF);
                    sortDirection = priceUpArrow.isSelected() ? 1 : 0;
                }
                break;
            case 2:
                // Views and commission start descending: down arrow selected and sortOrder OFF.
                if (!viewsText.isSelected()) {
                    viewsText.setSelected(true);
                    viewsUpArrow.setSelected(false);
                    viewsDownArrow.setSelected(true);
                    // The views field code is the literal "1", which no constant names.
                    sortField = "1";
                    sortOrder = OFF;
                    sortDirection = 0;
                } else {
                    viewsUpArrow.setSelected(!viewsUpArrow.isSelected());
                    viewsDownArrow.setSelected(!viewsDownArrow.isSelected());
                    sortField = "1";
                    setSortOrder(viewsUpArrow.isSelected() ? ON : OFF);
                    sortDirection = viewsUpArrow.isSelected() ? 1 : 0;
                }
                break;
            case 3:
                if (!commissionText.isSelected()) {
                    commissionText.setSelected(true);
                    commissionUpArrow.setSelected(false);
                    commissionDownArrow.setSelected(true);
                    sortField = SORT_COMMISSION;
                    sortOrder = OFF;
                } else {
                    commissionUpArrow.setSelected(!commissionUpArrow.isSelected());
                    commissionDownArrow.setSelected(!commissionDownArrow.isSelected());
                    sortDirection = commissionUpArrow.isSelected() ? 1 : 0;
                    sortField = SORT_COMMISSION;
                    setSortOrder(commissionUpArrow.isSelected() ? ON : OFF);
                }
                break;
        }
    }


}
