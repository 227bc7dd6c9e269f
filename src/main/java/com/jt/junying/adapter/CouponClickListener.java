/*
 * Handles a click on one coupon row in two steps. First it passes the coupon and its position to
 * the adapter's item listener. Then it hands the cover drawable currently in the row's holder to
 * the adapter's ProductView callback. The drawable is read when the click happens, not when the
 * listener is created, and instances come only from the static create factory.
 */
package com.jt.junying.adapter;

import android.view.View;

import com.jt.junying.bean.CouponListBean;

final class CouponClickListener implements View.OnClickListener {
    private final CouponAdapter adapter;
    private final CouponListBean.DataBean coupon;
    private final int position;
    private final CouponAdapter.CouponViewHolder holder;

    private CouponClickListener(CouponAdapter adapter, CouponListBean.DataBean coupon, int position, CouponAdapter.CouponViewHolder holder) {
        this.adapter = adapter;
        this.coupon = coupon;
        this.position = position;
        this.holder = holder;
    }

    public static View.OnClickListener create(CouponAdapter adapter, CouponListBean.DataBean coupon, int position, CouponAdapter.CouponViewHolder holder) {
        return new CouponClickListener(adapter, coupon, position, holder);
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(coupon, position);
        adapter.callback.showImage(holder.coverView.getDrawable());
    }
}
