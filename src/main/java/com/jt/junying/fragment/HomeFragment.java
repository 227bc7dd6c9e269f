/*
 * Shows the home tab and fills it from four HomeApi requests (goods, banner, news and new orders)
 * plus the ad window. All of them answer through this fragment's single onSuccess and onError, and
 * onSuccess sorts the answers by type, so they may arrive in any order. The first load and a retry
 * go through refreshData with the loading overlay. A pull-down calls load directly, and a new city
 * from the picker reloads everything.
 */
package com.jt.junying.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.DotVisibilityListener;
import com.jt.junying.R;
import com.jt.junying.activity.GoodDetailActivity;
import com.jt.junying.activity.LocationActivity;
import com.jt.junying.adapter.HomeGoodAdapter;
import com.jt.junying.api.HomeApi;
import com.jt.junying.base.BaseFragment;
import com.jt.junying.bean.AdWindowBean;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.HomeBanner;
import com.jt.junying.bean.HomeBean;
import com.jt.junying.bean.home.NewsFlashBean;
import com.jt.junying.callback2.HomeView;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.AppData;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.PrefUtils;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;
import com.jt.junying.view.dialog.AdDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the goods of the chosen city, the banner, the news
 * flash, the ad window and the new-orders dot, all through HomeApi. The city comes from the city
 * picker and is kept under "select_city".
 */
public class HomeFragment extends BaseFragment implements HomeView, Callback, AdapterView.OnItemClickListener,
        AbPullToRefreshView.OnHeaderRefreshListener {
    /**
     * Request code for the city picker, checked again in onActivityResult.
     */
    private static final int REQUEST_CITY = 1;
    private final HomeApi api = new HomeApi();
    /**
     * The adapter holds this same list, so it is refilled in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<HomeBean.DataEntity.DistrictGoodsListEntity> goods = new ArrayList<>();
    private HomeGoodAdapter<HomeBean.DataEntity.DistrictGoodsListEntity> adapter;
    private AbPullToRefreshView refreshView;
    private TextView cityText;
    private LinearLayout bannerLayout;
    private TextView newsText;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home, container, false);
        View header = inflater.inflate(R.layout.head_home, null);
        bannerLayout = (LinearLayout) header.findViewById(R.id.home_banner);
        newsText = (TextView) header.findViewById(R.id.home_news);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        // With the header at position 0, list positions run one ahead of the goods. That is why
        // onItemClick goes through getItemAtPosition and a type check.
        listView.addHeaderView(header);
        adapter = new HomeGoodAdapter<>(getActivity(), goods);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshView = (AbPullToRefreshView) contentView.findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        // Goods are not paged here, so only the pull-down header is used.
        refreshView.setLoadMoreEnable(false);
        // A city saved under "select_city" takes precedence; without one, AppData.currentCity
        // keeps whatever it held.
        if (PrefUtils.getString("select_city") != null) {
            AppData.currentCity = PrefUtils.getString("select_city");
        }
        cityText = (TextView) contentView.findViewById(R.id.home_city);
        cityText.setText(AppData.currentCity);
        cityText.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), LocationActivity.class), REQUEST_CITY));
        // Requested once per view creation; neither refreshData nor a pull-down asks again.
        api.loadAdWindow(this);
        refreshData();
        return contentView;
    }

    @Override
    public String getTitle() {
        return "首页";
    }

    /** First load, and the retry after a failure. */
    @Override
    public void refreshData() {
        showFirstLoading();
        load();
    }

    /**
     * All four answers come back to this fragment, and only the home answer ends the loading state
     * and the pull-down.
     */
    private void load() {
        api.loadHome(AppData.currentCity, this);
        api.requestBanner(this);
        api.requestNewsFlash(this);
        api.checkNewOrders(this);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, keeps the current city and skips the
        // reload.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null) {
            AppData.currentCity = data.getStringExtra("city");
            cityText.setText(AppData.currentCity);
            refreshData();
        }
    }

    @Override
    public void onSuccess(Object result, String url) {
        // Any answer that is none of the four types is taken as the new-orders check and cast to
        // BaseBean. Code "1" turns on the host's dot, so the host activity must implement
        // DotVisibilityListener.
        if (result instanceof HomeBean) {
            showHome((HomeBean) result);
        } else if (result instanceof HomeBanner) {
            showBanner((HomeBanner) result);
        } else if (result instanceof AdWindowBean) {
            showAdWindows(((AdWindowBean) result).getData());
        } else if (result instanceof NewsFlashBean) {
            showNewsFlash(((NewsFlashBean) result).getData());
        } else if ("1".equals(((BaseBean) result).getCode())) {
            // new orders to handle: the dot on the host's tab
            ((DotVisibilityListener) getActivity()).setDotVisible(true);
        }
    }

    @Override
    public void onError(Exception e, String url) {
        // Only a failure whose URL contains "/homepage" ends the refresh and shows the no-network
        // view; other failures change nothing on screen.
        if (url.contains("/homepage")) {
            setRefreshing(false);
            showNoNetwork();
        }
    }

    @Override
    public void showHome(HomeBean data) {
        // Loading and refresh end on any home answer, but the list is replaced only when
        // ScreenUtil.isSuccess passes; otherwise the old goods stay.
        hideLoading();
        setRefreshing(false);
        if (ScreenUtil.isSuccess(data)) {
            goods.clear();
            goods.addAll(data.getData().getDistrictGoodsList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBanner(HomeBanner data) {
        // The old images are removed first, so a pull-down does not stack a second set. Each new
        // image is sized by ScreenUtil.setSize from the 750 by 300 design size.
        bannerLayout.removeAllViews();
        for (HomeBanner.DataBean banner : data.getData()) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerLayout.addView(image);
            ScreenUtil.setSize(image, 750.0, 300.0);
            ImageLoader.getInstance().displayImage(image, banner.getPic());
        }
    }

    @Override
    public void showAdWindows(List<AdWindowBean.DataBean> data) {
        // isAdded guards getFragmentManager, because the answer can arrive after the fragment is
        // detached. Only the first ad is shown.
        if (data != null && !data.isEmpty() && isAdded()) {
            AdWindowBean.DataBean ad = data.get(0);
            AdDialogFragment.newInstance(ad.getAd_pic(), ad.getAd_link(), ad.getAd_name()).show(getFragmentManager(), "ad");
        }
    }

    @Override
    public void setRefreshing(boolean value) {
        // Only the end of a refresh is acted on; passing true does nothing.
        if (!value) {
            refreshView.onHeaderRefreshFinish();
        }
    }

    @Override
    public void showNewsFlash(List<NewsFlashBean.DataBean> data) {
        StringBuilder text = new StringBuilder();
        for (NewsFlashBean.DataBean news : data) {
            // Titles are joined with four spaces; for example, "A" and "B" give "A    B". An empty
            // list hides the line.
            text.append(text.length() > 0 ? "    " : "").append(news.getTitle());
        }
        newsText.setText(text);
        newsText.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        finishLoading();
    }

    /** A goods row: marked read, then its detail. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof HomeBean.DataEntity.DistrictGoodsListEntity) {
            HomeBean.DataEntity.DistrictGoodsListEntity good = (HomeBean.DataEntity.DistrictGoodsListEntity) item;
            // The row is marked read before the detail opens, and the adapter is notified so it
            // redraws the row with its new read state.
            good.setIsRead(1);
            adapter.notifyDataSetChanged();
            startActivity(new Intent(getContext(), GoodDetailActivity.class).putExtra("goodId", good.getGoodsId()));
        }
    }
}
