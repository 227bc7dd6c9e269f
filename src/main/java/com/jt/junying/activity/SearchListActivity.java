/*
 * Lists goods for a search, category, series or coupon, with a sort bar, pull-to-refresh paging
 * and a right-hand filter drawer of regions and brands. SearchPresenter is chosen from the intent
 * and pulls its query back through the view getters: name, category, sort mode and order, brand
 * and district. Results come back through onFirstPageLoaded, which replaces the list, and
 * onMoreLoaded, which appends to it. Region and brand lists fill the drawer's FilterAdapter.
 * Choosing a region only narrows the brand list and records the district; choosing a brand is what
 * reloads the goods, with both filters applied.
 */
package com.jt.junying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.FilterAdapter;
import com.jt.junying.adapter.HomeGoodAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.GoodBean;
import com.jt.junying.bean.HomeBean;
import com.jt.junying.bean.Region;
import com.jt.junying.bean.SearchBrand;
import com.jt.junying.callback2.GoodSearchView;
import com.jt.junying.presenter.SearchPresenter;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表
 */
public class SearchListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener, GoodSearchView, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    private String title = "全部商品";//标题，可由启动参数title覆盖
    private TextView synthesizeText;
    private TextView salesText;
    private TextView priceText;
    private TextView discountText;
    private ImageView salesUp;
    private ImageView salesDown;
    private ImageView priceUp;
    private ImageView priceDown;
    private ImageView discountUp;
    private ImageView discountDown;
    private int sortMode = 0;//综合排序为0
    private int sortOrder = 0;//1 when the up arrow is selected
    private ListView listView;
    private SearchPresenter presenter;
    private List<HomeBean.DataEntity.DistrictGoodsListEntity> goods = new ArrayList<>();
    private HomeGoodAdapter goodsAdapter;
    private AbPullToRefreshView refreshView;
    private DrawerLayout drawerLayout;
    private ExpandableListView filterList;
    /**
     * Filled by onRegionsLoaded and onBrandsLoaded; these same list objects are handed to
     * FilterAdapter in bindViews.
     */
    private List<Region.DataEntity> regions = new ArrayList<>();//地域信息
    private List<SearchBrand.DataEntity> brands = new ArrayList<>();//品牌信息
    private FilterAdapter filterAdapter;
    /**
     * The "from" extra, handed to every presenter constructor.
     */
    private int sourceType;
    private String series;

    /**
     * Both stay 0 until a filter is tapped in the drawer.
     */
    private int brandId;
    private int districtId;

    private View footerView;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_search_list, null);
        bindViews(rootView);
        sourceType = getIntent().getIntExtra("from", 0);
        series = getIntent().getStringExtra("series");
        // An empty title extra is treated like a missing one and keeps the default; for example,
        // the search-icon path in SearchActivity passes none.
        if (getIntent().getStringExtra("title") != null && !"".equals(getIntent().getStringExtra("title"))) {

            title = getIntent().getStringExtra("title");
        }
        // Endpoint choice by priority: a positive couponId wins, then a non-null series, then the
        // presenter's default query.
        if (getIntent().getIntExtra("couponId", 0) > 0) {
            presenter = new SearchPresenter(this, this, "http://wx.mall.example/fxfront/interface/getgoodsbycouponyorder?appid=APPID&coupon_id=" + getIntent().getIntExtra("couponId", 0), sourceType);
        } else {
            if (series != null) {
                presenter = new SearchPresenter(this, this, "http://wx.mall.example/fxfront/interface/getGoodsBySeries?appid=APPID", sourceType, series);
            } else {
                presenter = new SearchPresenter(this, this, sourceType);
            }
        }
        // Three requests start together. loadBrands(0) runs before any region is chosen; region taps
        // call it again with that region's district id.
        presenter.loadFirstPage();
        presenter.loadRegions();
        presenter.loadBrands(0);
        return rootView;
    }


    @Override
    public void onRootViewClick(View v) {
        switch (v.getId()) {
            case R.id.root_head_back:
                // Back closes an open drawer before it leaves the screen.
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    finish();
                }
                break;
            case R.id.root_head_right_text:
                // Opens the filter drawer; the drawer listener then swaps the head title.
                drawerLayout.openDrawer(Gravity.END);
                break;

        }
    }

    private void bindViews(View rootView) {
        // The head's right text opens the drawer, handled in onRootViewClick.
        setRightText("筛选", true);
        listView = (ListView) rootView.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.refresh_view);
        refreshView.setOnFooterLoadListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        footerView = getLayoutInflater().inflate(R.layout.item_nomore_footer_view, null);
        // Starts hidden; only a short page shows it.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);


        rootView.findViewById(R.id.choose_synthesize).setOnClickListener(this);
        rootView.findViewById(R.id.choose_price).setOnClickListener(this);
        rootView.findViewById(R.id.choose_sales).setOnClickListener(this);
        rootView.findViewById(R.id.choose_discount).setOnClickListener(this);

        filterList = (ExpandableListView) rootView.findViewById(R.id.expand_list_view);
        filterAdapter = new FilterAdapter(this, brands, regions);
        filterList.setAdapter(filterAdapter);
        filterList.setOnChildClickListener(this);

        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawerlayout);
        filterList.setGroupIndicator(null);
        // The placeholder goes into the pull view after the list; the list shows it instead of itself while empty.
        ViewGroup pullView = (ViewGroup) listView.getParent();
        View emptyView = inflater.inflate(R.layout.view_empty, pullView, false);
        pullView.addView(emptyView, 2);
        listView.setEmptyView(emptyView);
        // The drawer panel's width comes from ScreenUtil, and it fills the full height.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(ScreenUtil.getDrawerWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT;
        rootView.findViewById(R.id.right).setLayoutParams(params);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While the drawer is open, the head reads as the filter screen and its opener is
                // hidden; closing the drawer restores the page title.
                headView.setHeadTitle("筛选");
                headView.getRightText().setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                headView.setHeadTitle(title);
                headView.getRightText().setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        /********以下为排序之用*********/
        synthesizeText = (TextView) rootView.findViewById(R.id.choose_synthesize);
        salesText = (TextView) rootView.findViewById(R.id.choose_sales_text);
        priceText = (TextView) rootView.findViewById(R.id.choose_price_text);
        discountText = (TextView) rootView.findViewById(R.id.choose_discount_text);
        salesUp = (ImageView) rootView.findViewById(R.id.choose_sales_up);
        salesDown = (ImageView) rootView.findViewById(R.id.choose_sales_down);
        priceUp = (ImageView) rootView.findViewById(R.id.choose_price_up);
        priceDown = (ImageView) rootView.findViewById(R.id.choose_price_down);
        discountUp = (ImageView) rootView.findViewById(R.id.choose_discount_up);
        discountDown = (ImageView) rootView.findViewById(R.id.choose_discount_down);
        synthesizeText.setSelected(true);//默认选中综合排序
    }

    /**
     * 获取标题
     */
    @Override
    public String getHeadTitle() {
        return title;
    }

    @Override
    public void onLoadData() {
        // Reloads from the first page with the footer hidden, like a pull-down.
        footerView.setVisibility(View.GONE);
        presenter.loadFirstPage();
    }

    @Override
    public void onClick(View v) {
        // Modes: 0 composite, 1 price, 2 sales, 3 discount.
        switch (v.getId()) {
            case R.id.choose_synthesize:
                setSortMode(0);
                break;
            case R.id.choose_price:
                setSortMode(1);
                break;
            case R.id.choose_sales:
                setSortMode(2);
                break;
            case R.id.choose_discount:
                setSortMode(3);
                break;
        }
    }

    private void setSortMode(int sortModeValue) {
        // Hidden before any reload, so a footer left by a short earlier page does not stay under
        // fresh results.
        footerView.setVisibility(View.GONE);
        if (sortMode != sortModeValue) {//Reset views when switching
            // resetSortViews reads the old sortMode, so it must run before the assignment below; a
            // repeated tab skips it so its arrows can flip.
            resetSortViews();
        }
        updateSortViews(sortModeValue);
        sortMode = sortModeValue;
        presenter.loadFirstPage();
    }

    /**
     * Highlights the tapped tab and sets sortOrder to 1 when its up arrow ends up selected. On a
     * first tap, price selects up (1), while sales and discount select down (0). A later tap on
     * the same tab swaps both arrows; for example, sales showing down, tapped again, shows up with
     * sortOrder 1. Composite keeps sortOrder at its last value.
     */
    private void updateSortViews(int sortModeValue) {
        switch (sortModeValue) {
            case 0:
                synthesizeText.setSelected(true);
                break;
            case 1:
                if (!priceText.isSelected()) {//Select the menu first
                    priceText.setSelected(true);
                    priceUp.setSelected(true);
                    priceDown.setSelected(false);
                    sortOrder = 1;
                } else {//Toggle the up and down arrows
                    priceUp.setSelected(!priceUp.isSelected());
                    priceDown.setSelected(!priceDown.isSelected());
                    sortOrder = priceUp.isSelected() ? 1 : 0;
                }
                break;
            case 2:
                if (!salesText.isSelected()) {
                    salesText.setSelected(true);
                    salesUp.setSelected(false);
                    salesDown.setSelected(true);
                    sortOrder = 0;
                } else {
                    salesUp.setSelected(!salesUp.isSelected());
                    salesDown.setSelected(!salesDown.isSelected());
                    sortOrder = salesUp.isSelected() ? 1 : 0;
                }
                break;
            case 3:
                if (!discountText.isSelected()) {
                    discountText.setSelected(true);
                    discountUp.setSelected(false);
                    discountDown.setSelected(true);
                    sortOrder = 0;
                } else {
                    discountUp.setSelected(!discountUp.isSelected());
                    discountDown.setSelected(!discountDown.isSelected());
                    sortOrder = discountUp.isSelected() ? 1 : 0;
                }
                break;
        }
    }

    private void resetSortViews() {
        switch (sortMode) {
            case 0:
                synthesizeText.setSelected(false);
                break;
            case 1:
                priceText.setSelected(false);
                priceUp.setSelected(false);
                priceDown.setSelected(false);
                break;
            case 2:
                salesText.setSelected(false);
                salesUp.setSelected(false);
                salesDown.setSelected(false);
                break;
            case 3:
                discountText.setSelected(false);
                discountUp.setSelected(false);
                discountDown.setSelected(false);
                break;
        }
    }

    @Override
    public int getCategoryId() {
        // Read from the intent on each call; 0 when absent.
        return getIntent().getIntExtra("categoryId", 0);
    }

    @Override
    public int getSortMode() {
        return sortMode;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public int getBrandId() {
        return brandId;
    }

    @Override
    public int getDistrictId() {
        return districtId;
    }

    @Override
    public void onMoreLoaded(GoodBean respBean) {
        // A page of fewer than 10 goods is taken as the end; for example, 4 shows the footer,
        // while 10 leaves it unchanged.
        if (respBean.getData().size() < 10) {
            footerView.setVisibility(View.VISIBLE);
        }
        goods.addAll(respBean.getData());
        goodsAdapter.notifyDataSetChanged();
        // Ends the pull-up load state.
        refreshView.onFooterLoadFinish();
    }

    @Override
    public void onFirstPageLoaded(GoodBean respBean) {
        if (respBean.getData().size() < 10) {
            footerView.setVisibility(View.VISIBLE);
        }
        // Cleared in place, since the adapter holds this same list object.
        goods.clear();
        goods.addAll(respBean.getData());
        // The adapter is created with the first result; until then the list has none and shows its
        // empty view.
        if (goodsAdapter == null) {
            goodsAdapter = new HomeGoodAdapter<>(this, goods);
            listView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        refreshView.onHeaderRefreshFinish();
    }

    @Override
    public void onRegionsLoaded(Region region) {
        // Only code "1" replaces the regions; any other code keeps the current list.
        if (region.getCode().equals("1")) {
            regions.clear();
            regions.addAll(region.getData());
            filterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBrandsLoaded(SearchBrand brand) {
        // Same code check; a successful brand load also expands group 1, the brand group, so the
        // refreshed brands are shown.
        if (brand.getCode().equals("1")) {
            brands.clear();
            brands.addAll(brand.getData());
            filterAdapter.notifyDataSetChanged();
            filterList.expandGroup(1);
        }
    }


    @Override
    public String getGoodName() {
        // Read fresh from the intent; null when launched without a goodName.
        return getIntent().getStringExtra("goodName");
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Pull-up asks for the next page; the footer stays as the previous result left it.
        presenter.loadNextPage();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Same footer reset as a sort change, before reloading.
        footerView.setVisibility(View.GONE);
        presenter.loadFirstPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row's position equals the adapter's count, so this bound skips it.
        if (position < goodsAdapter.getCount()) {
            HomeBean.DataEntity.DistrictGoodsListEntity goodsEntity = (HomeBean.DataEntity.DistrictGoodsListEntity) goodsAdapter.getItem(position);
            // Marked read in the bean and redrawn before opening details, so the row shows as read
            // on return.
            goodsEntity.setIsRead(1);
            goodsAdapter.notifyDataSetChanged();
            Intent goodDetail = new Intent(this, GoodDetailActivity.class);
            goodDetail.putExtra("goodId", goodsEntity.getGoodsId());
            startActivity(goodDetail);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group 0 holds regions; any other group holds brands.
        if (groupPosition == 0) {
            Region.DataEntity dataEntity = regions.get(childPosition);
            // A region tap reloads the brand list for that district and records districtId, but it
            // does not reload goods; the new district applies at the next load, such as a brand
            // tap.
            presenter.loadBrands(dataEntity.getDistrictId());
            // Marks the tapped region in the adapter so the redraw highlights it.
            filterAdapter.setSelectedPosition(childPosition);
            filterAdapter.notifyDataSetChanged();
            districtId = dataEntity.getDistrictId();
            // Collapses regions after a pick; the brand group is expanded again when the new
            // brands arrive.
            filterList.collapseGroup(0);
        } else {
            // childPosition indexes the brand list directly.
            brandId = brands.get(childPosition).getBrandId();
            presenter.loadFirstPage();
            drawerLayout.closeDrawer(Gravity.END);
        }
        // Returning true marks the click as handled.
        return true;
    }
}
