/*
 * Routes a click on a product row to the adapter's listener: the view with the delete id triggers
 * onDelete, and any other view triggers onEdit, both for the bean bound at creation.
 */
package com.jt.junying.adapter.recycler;

import android.view.View;

import com.jt.junying.bean.me.ProductManagerBean;

final class ProductClickListener implements View.OnClickListener {
    private final ProductAdapter adapter;
    private final ProductManagerBean.DataBean bean;

    private ProductClickListener(ProductAdapter adapter, ProductManagerBean.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static View.OnClickListener create(ProductAdapter adapter, ProductManagerBean.DataBean bean) {
        return new ProductClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.jt.junying.R.id.product_del) adapter.listener.onDelete(bean);
        else adapter.listener.onEdit(bean);
    }


}
