/*
 * A click handler bound to one category row that forwards the row's entity and position to the
 * listener field of the owning CategoryTextRecyclerAdapter. Instances come only from the static
 * create factory, because the constructor is private.
 */
package com.jt.junying.adapter;

import android.view.View;

import com.jt.junying.bean.CategoryBean;

/**
 * 说明：类目分类点击
 */

final class CategoryClickListener implements View.OnClickListener {
    private final CategoryTextRecyclerAdapter adapter;
    private final CategoryBean.DataEntity entity;
    private final int position;
    private CategoryClickListener(CategoryTextRecyclerAdapter adapter, CategoryBean.DataEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    public static View.OnClickListener create(CategoryTextRecyclerAdapter adapter, CategoryBean.DataEntity entity, int position) {
        return new CategoryClickListener(adapter, entity, position);
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(entity, position);
    }
}
