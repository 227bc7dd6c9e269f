/*
 * Shows a pageable, sortable list of goods for one zone, whose title, type and optional share link
 * come from the launching intent. GoodListPresenter does the loading and reads back the zone type,
 * sort mode and sort order through the view getters. Results arrive through replaceGoods, which
 * clears and refills the list, and through showGood, which appends to it. Tapping a sort tab or
 * pulling down reloads from the first page, and pulling up asks for the next page. A "no more"
 * footer appears once a result holds fewer than 10 items, and it is hidden before every first-page
 * reload.
 */
package com.jt.junying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.HighGoodsAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.GoodBean;
import com.jt.junying.bean.HomeBean;
import com.jt.junying.bean.ShareData;
import com.jt.junying.callback2.GoodListView;
import com.jt.junying.presenter.GoodListPresenter;
import com.jt.junying.presenter.SharePresenter;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;
import com.jt.junying.view.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 高佣金专区
 */
public class SearchHighListActivity extends BaseActivity implements View.OnClickListener, GoodListView, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    private GoodListPresenter presenter;
    private ListView listView;
    private AbPullToRefreshView refreshView;
    private HighGoodsAdapter adapter;
    private View footerView;
    private int sortMode = 0;// 综合排序为0
    private int sortOrder = 0;// 1 when the up arrow is selected
    private List<HomeBean.DataEntity.DistrictGoodsListEntity> goods = new ArrayList<>();
    private TextView synthesizeText;
    private TextView priceText;
    private TextView discountText;

    private ImageView priceUp;
    private ImageView priceDown;
    private ImageView discountUp;
    private ImageView discountDown;
    private String title = "高佣金专区";
    private String type = null;
    String saleWebPath = null;

    /**
     * 跳转高佣金专区搜索列表页的公共启动方法
     * title：专区标题
     * type：专区类型
     * saleWebPath：分享网址
     */
    public static void startSearchHighList(Context context, String title, String type, String saleWebPath) {
        Intent intent = new Intent(context, SearchHighListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("saleWebPath", saleWebPath);
        context.startActivity(intent);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_search_high_list, null);
        // Views are bound and the intent is read before the first request, so footerView exists
        // and getType already returns the extra when loadFirstPage runs.
        bindViews(rootView);
        presenter = new GoodListPresenter(this, this);
        loadIntentParams();
        presenter.loadFirstPage();
        return rootView;
    }

    private void loadIntentParams() {
        // Overwrites the field default; a missing extra leaves null here, which getHeadTitle
        // handles.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        saleWebPath = getIntent().getStringExtra("saleWebPath");
        if(saleWebPath!=null) {
            // The share icon is set up only for a link starting with "http"; for any other value
            // no share icon is added.
            if (saleWebPath!=null && saleWebPath.startsWith("http")) {
                ImageView iv = (ImageView) showRightIcon(true);
                iv.setImageResource(R.mipmap.icon_share);
                // 分享专区网址
                iv.setOnClickListener(v -> {
                    // shareType is static on SharePresenter, so it is set for the web-page case
                    // before the dialog is built.
                    SharePresenter.shareType = SharePresenter.TYPE_WEB_PAGE;
                    ShareData shareData = new ShareData(true, "买黄金我们选黄金集市!", "黄金集市", saleWebPath);
                    new ShareDialog(this, shareData).show();
                });
            }
        }
    }
    private void bindViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listview);
        footerView = getLayoutInflater().inflate(R.layout.item_nomore_footer_view, null);
        // Starts hidden; only a short page shows it.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);

        refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.refresh_view);
        refreshView.setOnFooterLoadListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        rootView.findViewById(R.id.choose_synthesize).setOnClickListener(this);
        rootView.findViewById(R.id.choose_price).setOnClickListener(this);
        rootView.findViewById(R.id.choose_discount).setOnClickListener(this);
        // The placeholder goes into the pull view after the list; the list shows it instead of itself while empty.
        ViewGroup pullView = (ViewGroup) listView.getParent();
        View emptyView = inflater.inflate(R.layout.view_empty, pullView, false);
        pullView.addView(emptyView, 2);
        listView.setEmptyView(emptyView);
        /********以下为排序之用*********/
        synthesizeText = (TextView) rootView.findViewById(R.id.choose_synthesize);
        priceText = (TextView) rootView.findViewById(R.id.choose_price_text);
        discountText = (TextView) rootView.findViewById(R.id.choose_discount_text);
        priceUp = (ImageView) rootView.findViewById(R.id.choose_price_up);
        priceDown = (ImageView) rootView.findViewById(R.id.choose_price_down);
        discountUp = (ImageView) rootView.findViewById(R.id.choose_discount_up);
        discountDown = (ImageView) rootView.findViewById(R.id.choose_discount_down);
        synthesizeText.setSelected(true); // 默认选中综合排序
    }

    /**
     * 获取标题
     */
    @Override
    public String getHeadTitle() {
        return title == null ? "高佣金专区" : title;
    }


    @Override
    public void onLoadData() {
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to modes 0 composite, 1 price and 3 discount; this screen has no mode 2.
        switch (v.getId()) {
            case R.id.choose_synthesize:
                setSortMode(0);
                break;
            case R.id.choose_price:
                setSortMode(1);
                break;
            case R.id.choose_discount:
                setSortMode(3);
                break;
        }
    }

    private void resetSortViews() {
        // Switches on the old mode, so setSortMode must call it before storing the new one.
        switch (sortMode) {
            case 0:
                synthesizeText.setSelected(false);
                break;
            case 1:
                priceText.setSelected(false);
                priceUp.setSelected(false);
                priceDown.setSelected(false);
                break;
            case 3:
                discountText.setSelected(false);
                discountUp.setSelected(false);
                discountDown.setSelected(false);
                break;
        }
    }

    private void setSortMode(int sortModeValue) {
        if (sortMode != sortModeValue) { // Reset views when switching
            // A repeat tap on the current tab skips this, so updateSortViews still sees the tab
            // selected and flips its arrows.
            resetSortViews();
        }
        updateSortViews(sortModeValue);
        sortMode = sortModeValue;
        // Every tap reloads from the first page, including a repeat tap on composite. A stale
        // "no more" footer is hidden first; a short first page shows it again.
        footerView.setVisibility(View.GONE);
        presenter.loadFirstPage();
    }

    /**
     * Highlights the tapped tab and derives sortOrder from which arrow ends up selected. The first
     * tap on price selects up, giving sortOrder 1. The first tap on discount selects down, giving
     * 0. Each later tap on the same tab swaps both arrows; for example, a second tap on price
     * turns up off and down on, giving sortOrder 0. Composite leaves sortOrder at its last value.
     */
    private void updateSortViews(int sortModeValue) {
        switch (sortModeValue) {
            case 0:
                synthesizeText.setSelected(true);
                break;
            case 1:
                if (!priceText.isSelected()) { //Select the menu first
                    priceText.setSelected(true);
                    priceUp.setSelected(true);
                    priceDown.setSelected(false);
                    sortOrder = 1;
                } else { //Toggle the up and down arrows
                    priceUp.setSelected(!priceUp.isSelected());
                    priceDown.setSelected(!priceDown.isSelected());
                    sortOrder = priceUp.isSelected() ? 1 : 0;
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

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Same footer reset as a sort change, before reloading the first page.
        footerView.setVisibility(View.GONE);
        presenter.loadFirstPage();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Does not touch the footer; it stays as the previous result left it.
        presenter.loadNextPage();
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
    public String getType() {
        return type;
    }

    @Override
    public void showGood(GoodBean respBean) {
        // Fewer than 10 items is taken as the last page; for example, 7 items shows the footer,
        // while 10 leaves it as it was.
        if (respBean.getData().size() < 10) {
            footerView.setVisibility(View.VISIBLE);
        }
        goods.addAll(respBean.getData());
        adapter.notifyDataSetChanged();
        // Ends the pull-up load state of the refresh view.
        refreshView.onFooterLoadFinish();
    }

    @Override
    public void onRootViewClick(View v) {
        super.onRootViewClick(v);
        switch (v.getId()) {
            // The share icon has its own listener, set in loadIntentParams, so nothing extra
            // happens here.
            case R.id.root_head_right_icon:
                break;

        }
    }

    @Override
    public void replaceGoods(GoodBean respBean) {
        // Cleared in place because the adapter was built on this same list object.
        goods.clear();
        goods.addAll(respBean.getData());
        if (respBean.getData().size() < 10) {
            footerView.setVisibility(View.VISIBLE);
        }
        // The adapter is created with the first result, so until then the list has none and shows
        // its empty view.
        if (adapter == null) {
            adapter = new HighGoodsAdapter<>(this, goods);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Ends the pull-down state; this also runs for first-page loads started by sort taps.
        refreshView.onHeaderRefreshFinish();
    }
}
