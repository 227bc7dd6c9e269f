/*
 * Declares the coupon-adding and URL-fetching operations a product model offers, each taking a
 * Callback to report to.
 */
package com.jt.junying.activity.product;

import com.jt.junying.net.Callback;

public interface ProductModel {

	void addCoupon(Callback callback, String quantity, String title, String amount, String imagePath, String startDate, String endDate, String threshold);

	void fetchData(Callback callback, String url);

	void fetchDataWithKey(Callback callback, String url, String key);
}
