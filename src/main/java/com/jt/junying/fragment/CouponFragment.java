/*
 * Shows a pull-to-refresh list of coupons whose list header holds a district coupon list and a
 * horizontal category bar (categoryRecycler), plus a second category bar (stickyRecycler) inside
 * chooseBarView, which is handed to the list adapter. CouponPresenter loads the data and calls
 * back through the CouponView methods. showHomeCoupons rebuilds the header, both bars and the list
 * from one response, showCoupons appends a later page, and replaceCoupons swaps the list contents.
 * Both bars share one CategoryAdapter, and two running offsets let onScroll line them up.
 * couponAdapter and stickyRecycler exist only after the first showHomeCoupons, so the other
 * callbacks depend on it having run.
 */
package com.jt.junying.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jt.junying.R;
import com.jt.junying.adapter.CategoryAdapter;
import com.jt.junying.adapter.HomeCouponAdapter;
import com.jt.junying.adapter.CouponListAdapter;
import com.jt.junying.base.BaseFragment;
import com.jt.junying.bean.ActiBean;
import com.jt.junying.bean.CouponBean;
import com.jt.junying.bean.HomeCouponbean;
import com.jt.junying.callback2.CouponView;
import com.jt.junying.presenter.CouponPresenter;
import com.jt.junying.utils.AppConfig;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment implements AbsListView.OnScrollListener, CouponView, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    private RelativeLayout couponBar;
    private ListView couponListView;
    private ListView headListView;
    private RecyclerView categoryRecycler;
    private RecyclerView stickyRecycler;
    /**
     * Sum of every dx reported by categoryRecycler since the last reset, which is its horizontal
     * scroll position in pixels; stickyScrollOffset does the same for stickyRecycler.
     */
    private int topScrollOffset;
    private int stickyScrollOffset;
    private View chooseBarView;
    private CouponListAdapter couponAdapter;
    /**
     * The list instance given to CouponListAdapter, so it is always changed in place and followed
     * by notifyDataSetChanged, never reassigned.
     */
    private List<HomeCouponbean.DataEntity.SingleCouponListEntity> coupons = new ArrayList<>();
    private CouponPresenter presenter;
    private LayoutInflater inflater;
    private AbPullToRefreshView refreshView;
    private View emptyView;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because initViews and showHomeCoupons inflate further layouts with it, so this
        // assignment must come before initViews.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_coupon, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        couponListView = (ListView) view.findViewById(R.id.listview);
        couponBar = (RelativeLayout) view.findViewById(R.id.coupon_bar_relative);
        categoryRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        categoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                topScrollOffset += dx;
            }
        });
        couponBar.setVisibility(View.INVISIBLE);
        couponListView.setOnScrollListener(this);
        // The header takes list position 0, which is why onScroll treats a firstVisibleItem of 1
        // or more as the header having scrolled out.
        View headView = inflater.inflate(R.layout.head_coupon, null);
        headListView = (ListView) headView.findViewById(R.id.listview);
        couponListView.addHeaderView(headView);
        presenter = new CouponPresenter(this, this);
        // The first load passes true, while a pull-down refresh passes false.
        presenter.loadCoupons(AppConfig.defaultRegion, true);
        emptyView = view.findViewById(R.id.coupon_no);
    }

    public void loadPage(int index) {
        presenter.loadFirstPage(index);
    }

    @Override
    public String getTitle() {
        return "活动";
    }

    @Override
    public void refreshData() {
        presenter.loadCoupons(AppConfig.defaultRegion, true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    // Keeps the sticky category bar and the header category bar scrolled to the same offset
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 1) {
            if (stickyRecycler != null) {
                // Example: with topScrollOffset 120 and stickyScrollOffset 40 this scrolls by 80.
                // The sticky listener then raises its offset to 120, so later calls scroll by 0
                // until the other bar moves.
                stickyRecycler.scrollBy(topScrollOffset - stickyScrollOffset, 0);
            }
            couponBar.setVisibility(View.VISIBLE);
        } else {
            if (stickyRecycler != null) {
                // The reverse alignment, scrolling categoryRecycler by the sticky offset minus the
                // top offset.
                categoryRecycler.scrollBy(stickyScrollOffset - topScrollOffset, 0);
            }
            couponBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHomeCoupons(HomeCouponbean bean) {
        HomeCouponAdapter districtAdapter = new HomeCouponAdapter(getContext(), bean.getData().getDistrictCouponList());
        headListView.setAdapter(districtAdapter);
        // chooseBarView and its listener are built once, so repeated responses reuse the same view
        // that was passed to couponAdapter and add no extra listeners.
        if (chooseBarView == null) {
            chooseBarView = inflater.inflate(R.layout.include_coupon_choose_bar, null);
            stickyRecycler = (RecyclerView) chooseBarView.findViewById(R.id.recyclerView);
            stickyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    stickyScrollOffset += dx;
                }
            });
        }
        // One adapter instance feeds both bars so they show the same categories, but each
        // RecyclerView gets its own LinearLayoutManager, because a layout manager can be attached
        // to only one RecyclerView.
        CategoryAdapter adapter = new CategoryAdapter<>(getContext(), bean.getData().getCategoryList(), this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryRecycler.setAdapter(adapter);
        categoryRecycler.setLayoutManager(manager);
        stickyRecycler.setAdapter(adapter);
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickyRecycler.setLayoutManager(manager2);
        // The new layout managers start both bars at the beginning again.
        topScrollOffset = 0;
        stickyScrollOffset = 0;
        coupons.clear();
        coupons.addAll(bean.getData().getSingleCouponList());
        if (couponAdapter == null) {
            couponAdapter = new CouponListAdapter<>(getContext(), coupons, chooseBarView);
            couponListView.setAdapter(couponAdapter);
        } else {
            couponAdapter.notifyDataSetChanged();
        }
        refreshView.onHeaderRefreshFinish();
        // An empty single-coupon list in the response shows the "no coupons" view, and any entries
        // hide it.
        emptyView.setVisibility(coupons.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCoupons(CouponBean bean) {
        // Rows are appended only when the code is "1" and the data list is non-empty. The footer
        // is finished in every case so the load indicator stops.
        if (bean.getCode().equals("1") && bean.getData() != null && bean.getData().size() > 0) {
            coupons.addAll(bean.getData());
            couponAdapter.notifyDataSetChanged();
        }
        refreshView.onFooterLoadFinish();
    }

    @Override
    public void showActivities(ActiBean bean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void replaceCoupons(CouponBean bean) {
        // Replaces the whole list with the server's list.
        coupons.clear();
        // Assumes showHomeCoupons has already created couponAdapter.
        coupons.addAll(bean.getData());
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        presenter.loadCoupons(AppConfig.defaultRegion, false);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The presenter keeps track of which page comes next.
        presenter.loadNextPage();
    }
}
