/*
 * Shows the activity tab: a list of area coupons under a header that holds a row of activity
 * banners. The view is built, then CouponPresenter loads data for the default region and reports
 * back through the CouponView callbacks. Coupons are copied into a list that the adapter shares,
 * and banners are rebuilt inside the header. Tapping a banner opens the goods detail screen for
 * that activity, and a pull-down gesture reloads the coupons.
 */
package com.jt.junying.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jt.junying.R;
import com.jt.junying.activity.GoodDetailActivity;
import com.jt.junying.adapter.HomeCouponAdapter;
import com.jt.junying.base.BaseFragment;
import com.jt.junying.bean.ActiBean;
import com.jt.junying.bean.CouponBean;
import com.jt.junying.bean.HomeCouponbean;
import com.jt.junying.callback2.CouponView;
import com.jt.junying.presenter.CouponPresenter;
import com.jt.junying.utils.AppConfig;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends BaseFragment implements CouponView, AbPullToRefreshView.OnHeaderRefreshListener {

    private ListView listView;
    /**
     * Owned by the fragment and shared with HomeCouponAdapter, so it must be changed in place
     * (clear and addAll) and never reassigned, or the adapter keeps showing the old list.
     */
    private List<HomeCouponbean.DataEntity.SingleCouponListEntity> coupons = new ArrayList<>();
    private CouponPresenter presenter;
    private HomeCouponAdapter adapter;
    private AbPullToRefreshView refreshView;
    private View headerView;
    private View activityEntry;
    private View couponText;
    private LinearLayout bannerContainer;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acti, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        // Only the pull-down refresh is used; loading more on scroll is switched off.
        refreshView.setLoadMoreEnable(false);
        listView = (ListView) view.findViewById(R.id.listview);
        headerView = getLayoutInflater().inflate(R.layout.head_acti, null);
        bannerContainer = (LinearLayout) headerView.findViewById(R.id.linear);
        couponText = headerView.findViewById(R.id.coupon_text);
        activityEntry = headerView.findViewById(R.id.activity_cj);
        // The header goes in before setAdapter below, which older ListView versions require.
        listView.addHeaderView(headerView);
        listView.setEmptyView(getLayoutInflater().inflate(R.layout.error_view, null));
        presenter = new CouponPresenter(this, this);
        // refreshData also passes true, while the pull-down gesture passes false; what the flag
        // changes is decided inside CouponPresenter.
        presenter.loadCoupons(AppConfig.defaultRegion, true);
        adapter = new HomeCouponAdapter<>(getContext(), coupons);
        listView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public String getTitle() {
        return "活动";
    }

    @Override
    public void refreshData() {
        presenter.loadCoupons(AppConfig.defaultRegion, true);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        presenter.loadCoupons(AppConfig.defaultRegion, false);
    }

    @Override
    public void showHomeCoupons(HomeCouponbean bean) {
        // Replaces the contents of the shared list rather than the list itself, so the adapter
        // built on it keeps working.
        coupons.clear();
        //区域券推荐
        coupons.addAll(bean.getData().getDistrictCouponList());
        // Covers a result delivered before initViews has created the adapter; otherwise the
        // adapter is only told that its data changed.
        if (adapter == null) {
            adapter = new HomeCouponAdapter<>(getContext(), coupons);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Ends the refresh animation whether or not a pull started this load.
        refreshView.onHeaderRefreshFinish();
        // The coupon heading is hidden when the region has no coupons and shown again once any
        // arrive.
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
        // While coupons load, the coupon heading is hidden; showHomeCoupons decides whether it
        // comes back.
        couponText.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Drops the whole header (banners and coupon heading) from the list.
        listView.removeHeaderView(headerView);
    }

    @Override
    public void showActivities(ActiBean bean) {
        // Removing first means the header is never added twice; it only comes back when the data
        // is non-null, so null data leaves the list without banners.
        listView.removeHeaderView(headerView);
        // Clears old banners so repeated calls don't stack duplicates.
        bannerContainer.removeAllViews();
        if (bean.getData() != null) {
            listView.addHeaderView(headerView);
            if (bean.getData().size() > 0) {
                // Shown once at least one activity exists; this method never hides it again.
                activityEntry.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < bean.getData().size(); i++) {
                addBanner(bean.getData().get(i));
            }
        }
    }

    private void addBanner(final ActiBean.DataBean dataBean) {
        ImageView iv = new ImageView(getContext());
        bannerContainer.addView(iv);
        // Starts the banner at height 450 until the bitmap arrives and sets its real height.
        ScreenUtil.setSizeAndMargins(iv, -1.0, 450, 0, 20, 0, 0);
        // The click handler reads the banner's data back from this tag rather than capturing it.
        iv.setTag(dataBean);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(iv, dataBean.getBannerPic(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // keep the banner's aspect ratio on a 750-wide design
                int width = loadedImage.getWidth();
                int height = loadedImage.getHeight();
                // Height is scaled to a 750 width, multiplying before dividing to keep integer
                // precision; a 1500x600 image gives 600 * 750 / 1500 = 300.
                int adaptHeight = height * 750 / width;
                ScreenUtil.setSizeAndMargins(view, -1.0, adaptHeight, 0, 20, 0, 0);

            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActiBean.DataBean bean = (ActiBean.DataBean) view.getTag();
                Intent intent = new Intent(getContext(), GoodDetailActivity.class);
                intent.putExtra("goodId", bean.getGoodsId());
                intent.putExtra("activity_id", bean.getGuessActivityId());
                // The detail screen always gets good_state 1 when opened from a banner.
                intent.putExtra("good_state", 1);
                getActivity().startActivity(intent);
            }
        });
    }

}
