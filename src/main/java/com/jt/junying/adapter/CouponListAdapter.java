package com.jt.junying.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The coupons of the chosen category under the category bar: row 0 is the bar the fragment keeps
 * in step with its fixed one, the coupons follow.
 */
public class CouponListAdapter<T> extends HomeCouponAdapter<T> {
    private View chooseBarView;

    public CouponListAdapter(Context context, List<T> items, View chooseBarView) {
        super(context, items);
        this.chooseBarView = chooseBarView;
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public T getItem(int position) {
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return position == 0 ? chooseBarView : couponView(getItem(position), convertView, parent);
    }
}
