/*
 * Builds the activity tab screen, a RootView around a pull-to-refresh list of district coupons
 * with a header that holds activity banners. The constructor inflates the layouts and asks a
 * CouponPresenter for coupons. The presenter then calls back through the BaseView and CouponView
 * methods to switch the loading state, refill the coupons list the adapter shows, and rebuild the
 * banners. The coupons list object is only cleared and refilled here, never replaced, so the
 * adapter keeps reading the same list.
 */
package com.jt.junying.promo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.HomeCouponAdapter;
import com.jt.junying.activity.GoodDetailActivity;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.ActiBean;
import com.jt.junying.bean.CouponBean;
import com.jt.junying.bean.HomeCouponbean;
import com.jt.junying.callback2.CouponView;
import com.jt.junying.presenter.CouponPresenter;
import com.jt.junying.utils.AppConfig;
import com.jt.junying.utils.ImageLoadUtil;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.view.RootView;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 活动Tab
 */

public class ActivityPageView implements BaseView, CouponView, RootView.ViewStateListener, AbPullToRefreshView.OnHeaderRefreshListener {

    private RootView rootView;
    private View fragmentView;
    private CouponPresenter presenter;
    private LayoutInflater inflater;
    /**
     * Shared with HomeCouponAdapter by reference; showHomeCoupons clears and refills this same
     * list and then notifies the adapter.
     */
    private List<HomeCouponbean.DataEntity.SingleCouponListEntity> coupons = new ArrayList<>();
    private AbPullToRefreshView refreshView;
    private HomeCouponAdapter adapter;
    private ListView listView;
    private LinearLayout bannerContainer;
    private View couponText;
    private View headerView;
    private View activityEntry;
    private TextView titleText,subtitleText,footerText;
    private int mode;
    /**
     * All setup, including the first coupon request, happens here, so getView can be used right
     * after construction.
     */
    public ActivityPageView(LayoutInflater inflater) {
        this.inflater = inflater;
        initView();
    }

    public View getView() {
        return rootView;
    }

    private void initView() {
        rootView = new RootView(inflater.getContext());
        fragmentView = inflater.inflate(R.layout.fragment_acti, null);
        rootView.setContentView(fragmentView);
        rootView.setLoadingEnabled(true);
        // A retry from the no-network state arrives in onNoWifiLister, which calls reload.
        rootView.setNoWifiListener(this);
        refreshView = (AbPullToRefreshView) fragmentView.findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        // Only pull-down refresh is used; coupons arrive as one whole list, not in pages.
        refreshView.setLoadMoreEnable(false);
        listView = (ListView) fragmentView.findViewById(R.id.listview);
        headerView = inflater.inflate(R.layout.head_acti, null);
        bannerContainer = (LinearLayout) headerView.findViewById(R.id.linear);
        couponText = headerView.findViewById(R.id.coupon_text);
        activityEntry = headerView.findViewById(R.id.activity_cj);
        // The header is added before setAdapter below; showActivities and hideLoading later remove
        // it, and showActivities may add it back.
        listView.addHeaderView(headerView);
        listView.setEmptyView(inflater.inflate(R.layout.error_view,null));
        presenter = new CouponPresenter(this, this);
        // The flag is true for the first load and for reload, and false for pull-to-refresh in
        // onHeaderRefresh. The request goes out before the adapter exists, which showHomeCoupons
        // allows for.
        presenter.loadCoupons(AppConfig.defaultRegion, true);
        adapter = new HomeCouponAdapter(inflater.getContext(), coupons);
        listView.setAdapter(adapter);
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

    /**
     * 重新加载
     */
    public void reload() {
        presenter.loadCoupons(AppConfig.defaultRegion, true);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Passes false where reload passes true, so the presenter can tell a pull refresh from a
        // full reload.
        presenter.loadCoupons(AppConfig.defaultRegion, false);
    }

    @Override
    public void onNoWifiLister(View view) {
        reload();
    }

    @Override
    public void showHomeCoupons(HomeCouponbean bean) {

        // Only the district coupon list from the response is shown, and the earlier contents are
        // dropped first.
        coupons.clear();
        coupons.addAll(bean.getData().getDistrictCouponList());
        // Covers a response that arrives before initView has created the adapter.
        if (adapter == null) {
            adapter = new HomeCouponAdapter(inflater.getContext(), coupons);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Ends the pull-down animation whether or not this response came from a refresh.
        refreshView.onHeaderRefreshFinish();
        // An empty district list hides the coupon heading (GONE); one or more coupons show it.
        couponText.setVisibility(coupons.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCoupons(CouponBean bean) {

    }

    @Override
    public void replaceCoupons(CouponBean bean) {
    }

    @Override
    public void showLoading() {
        // While loading, only the coupon heading is hidden; the list and the banners stay.
        couponText.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Drops the banner header from the list; showActivities adds it back when banners arrive.
        listView.removeHeaderView(headerView);
    }

    @Override
    public void showActivities(ActiBean activities) {

        // Removing first and re-adding only for non-null data keeps the header from being added
        // twice. Null data leaves the list with no header, and the old banners are cleared in
        // either case.
        listView.removeHeaderView(headerView);
        bannerContainer.removeAllViews();
        if(activities.getData()!=null){
            listView.addHeaderView(headerView);
            if (activities.getData().size() > 0) {
                // Shown only when there is at least one banner; nothing in this class hides it
                // again.
                activityEntry.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < activities.getData().size(); i++) {
                addBanner(activities.getData().get(i));
            }
        }

    }

    /**
     * Adds one ImageView per banner, sized first with a provisional height of 450 and resized once
     * its image loads. The banner bean is stored as the view's tag, so the click listener reads
     * the bean bound to the clicked view.
     */
    private void addBanner(ActiBean.DataBean banner) {

        ImageView imageView = new ImageView(inflater.getContext());
        bannerContainer.addView(imageView);
        ScreenUtil.setSizeAndMargins(imageView, -1.0, 450.0, 0, 20, 0, 0);

        imageView.setTag(banner);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoadUtil.getInstance().displayImage(imageView, banner.getBannerPic(), new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                int width = loadedImage.getWidth();
                int height = loadedImage.getHeight();

                // keep the image's aspect ratio at a width of 750
                height = 750 * height / width;
                // For a 1500x600 bitmap the height becomes 750*600/1500 = 300; integer division
                // drops any fraction.
                ScreenUtil.setSizeAndMargins(view, -1.0, height, 0, 20, 0, 0);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ActiBean.DataBean banner = (ActiBean.DataBean) v.getTag();
                // Opens the goods detail screen with the banner's goods id and activity id;
                // good_state is fixed at 1 for every banner.
                Intent intent = new Intent(inflater.getContext(), GoodDetailActivity.class);
                intent.putExtra("goodId", banner.getGoodsId());
                intent.putExtra("activity_id", banner.getGuessActivityId());
                intent.putExtra("good_state",1);
                inflater.getContext().startActivity(intent);
            }
        });
    }
}
