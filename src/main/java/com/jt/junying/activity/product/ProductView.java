/*
 * View contract, on top of BaseView, for showing a list of coupon entries and a drawable image.
 */
package com.jt.junying.activity.product;

import android.graphics.drawable.Drawable;

import com.jt.junying.base.BaseView;
import com.jt.junying.bean.CouponListBean;

import java.util.List;

public interface ProductView extends BaseView {

	void showCouponList(List<CouponListBean.DataBean> coupons);

	void showImage(Drawable image);
}
