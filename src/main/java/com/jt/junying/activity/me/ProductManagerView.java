/*
 * Callback contract for showing a list of products together with the page number they belong to.
 */
package com.jt.junying.activity.me;

import com.jt.junying.base.BaseView;
import com.jt.junying.bean.me.ProductManagerBean;

import java.util.List;

public interface ProductManagerView extends BaseView {

  void showProductList(List<ProductManagerBean.DataBean> products, int page);

}
