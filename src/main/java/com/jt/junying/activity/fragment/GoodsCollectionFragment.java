package com.jt.junying.activity.fragment;

import android.app.Fragment;

/**
 * The bill's other tab: BillFragment's list for the bills of type 0.
 */
public class GoodsCollectionFragment extends BillFragment {

    public static Fragment newInstance() {
        return new GoodsCollectionFragment();
    }

    public GoodsCollectionFragment() {
        type = "0";
    }
}
