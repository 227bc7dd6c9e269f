package com.jt.junying.activity.product;

import com.jt.junying.net.Callback;

/**
 * Methods return void, so results come back through the passed Callback.
 */
public interface ProductModel {

	void submitGoods(Callback callback, String name, String desc, String subtitle, String price, String gImg, String cid, String rate_str);

	void fetchData(Callback callback, String url);

	void fetchDataWithKey(Callback callback, String url, String key);
}
