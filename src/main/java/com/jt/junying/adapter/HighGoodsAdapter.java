package com.jt.junying.adapter;

import android.content.Context;

import java.util.List;

/**
 * The high-commission goods: rows like the home page's, with their share button.
 */
public class HighGoodsAdapter<T> extends HomeGoodAdapter<T> {

    public HighGoodsAdapter(Context context, List<T> items) {
        super(context, items);
    }
}
