/*
 * Shows the order list from an OrderListView, with a "筛选" (filter) action in the header. Clicking
 * the header opens a FiltrateOrderPopup. The label and value the user picks come back through
 * onFilterSelected and are passed to the list. onLoadData reloads the list.
 */
package com.jt.junying.activity.fragmentactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jt.junying.base.BaseActivity;
import com.jt.junying.sharerecord.OrderListView;
import com.jt.junying.view.FiltrateOrderPopup;

public class OrdersActivity extends BaseActivity  implements FiltrateOrderPopup.OnFilterListener {
    public static void start(Context context) {
        Intent intent = new Intent(context, OrdersActivity.class);
        context.startActivity(intent);
    }

    OrderListView orderListView;
    @Override
    public View createContentView(Bundle savedInstanceState) {
        orderListView = new OrderListView(getLayoutInflater(), this);
        return orderListView.getView();
    }

    @Override
    public String getHeadTitle() {
        // The right-hand header text is set here, so it is applied whenever BaseActivity asks for
        // the title.
        setRightText("筛选", true);
        return "订单";
    }
    private FiltrateOrderPopup filterDialog;
    @Override
    public void onHeadClick(View view) {
        // The popup is built on the first header click and reused after that, so it keeps its
        // state between openings.
        if (filterDialog == null) {
            filterDialog = new FiltrateOrderPopup(this, this);
        }
        filterDialog.showAtBottom(this);
        super.onHeadClick(view);
    }

    @Override
    public void onLoadData() {
        orderListView.reload();
    }

    @Override
    public void onFilterSelected(String label, int value) {
        // Guards against a filter callback arriving before createContentView has built the list.
        if (orderListView !=null){
            orderListView.filter(value, label);
        }
    }
}
