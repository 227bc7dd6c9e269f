/*
 * Lists the member's coupons and opens coupon creation from the header's 添加 text. onResume calls
 * onLoadData on each return, which asks CouponRepository for LIST_URL with this activity as the
 * Callback. onSuccess keeps the whole answer in coupons and hands its data to the adapter, showing
 * the no-data state when that list is null or empty. A tapped item is remembered in tapped so
 * showImage can title its dialog. onHeadClick needs coupons from an earlier successful load and
 * passes its goods fields on to CouponCreateActivity.start.
 */
package com.jt.junying.activity.product;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jt.junying.adapter.CouponAdapter;
import com.jt.junying.adapter.callback.ItemClickListener;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.CouponListBean;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;

import java.util.List;

/**
 * 我的优惠券: the member's coupons; a tap on one shows its cover, 添加 opens the coupon creation
 * for the goods the list answer names.
 */
public class CouponListActivity extends BaseActivity implements ProductView, Callback,
        ItemClickListener<CouponListBean.DataBean> {
    /**
     * Held through the ProductModel interface; the repository adds the member id from UserSession
     * to each request.
     */
    private final ProductModel model = new CouponRepository();
    private CouponAdapter adapter;
    /**
     * Null until a successful answer arrives, so onHeadClick does nothing before the first load
     * completes.
     */
    private CouponListBean coupons;
    private CouponListBean.DataBean tapped;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponAdapter(this, this);
        adapter.setListener(this);
        list.setAdapter(adapter);
        // The header text 添加; its tap arrives in onHeadClick.
        setRightText("添加", true);
        return list;
    }

    @Override
    public String getHeadTitle() {
        return "我的优惠券";
    }

    /** Loads on every return, so a coupon just created shows up. */
    @Override
    protected void onResume() {
        super.onResume();
        onLoadData();
    }

    @Override
    public void onLoadData() {
        startLoading();
        model.fetchData(this, CouponRepository.LIST_URL);
    }

    @Override
    public void onSuccess(Object result, String api) {
        finishLoading();
        // The cast holds because fetchDataWithKey builds its CallbackAdapter with
        // CouponListBean.class; api is not checked since this screen only requests the list.
        CouponListBean bean = (CouponListBean) result;
        if (ScreenUtil.isSuccess(bean)) {
            coupons = bean;
            // The data goes to the adapter before the empty check, so an empty answer also
            // replaces rows shown by an earlier load.
            showCouponList(bean.getData());
            if (bean.getData() == null || bean.getData().isEmpty()) showNoData();
        }
    }

    @Override
    public void onError(Exception e, String api) {
        showNoNetwork();
    }

    @Override
    public void showCouponList(List<CouponListBean.DataBean> list) {
        adapter.setData(list);
    }

    @Override
    public void onItemClick(CouponListBean.DataBean coupon, int position) {
        // Only remembers the coupon; showImage reads it for the dialog title, so a tap has to come
        // before showImage runs.
        tapped = coupon;
    }

    /** The tapped coupon's cover, large. */
    @Override
    public void showImage(Drawable image) {
        ImageView view = new ImageView(this);
        view.setAdjustViewBounds(true);
        view.setImageDrawable(image);
        new AlertDialog.Builder(this).setTitle(tapped.getCouponName()).setView(view).show();
    }

    @Override
    public void onHeadClick(View view) {
        // Without an answer, or with an answer that lacks a goods name, the tap has no effect.
        if (coupons != null && coupons.getGoodsName() != null) {
            CouponCreateActivity.start(this, coupons.getGoodsName(), coupons.getCommission(), coupons.getCouponNum(),
                    coupons.getCommissionRate(), coupons.getGoodsPrice());
        }
    }
}
