/*
 * Shows a wallet bill screen with two tabs and a month chooser. Each tab switch or date change
 * runs showTab, which greys both tabs, hides any existing fragments, highlights the chosen tab and
 * replaces the content container with a new fragment instance. The chosen year and month are kept
 * in static fields, and the header shows them as year and month text. createContentView must
 * obtain the FragmentManager and run initViews before the first showTab, because showTab uses
 * both.
 */
package com.jt.junying.activity;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.activity.fragment.BillFragment;
import com.jt.junying.activity.fragment.GoodsCollectionFragment;
import com.jt.junying.base.BaseActivity;

import java.util.Calendar;

public class BillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index of the selected tab: 0 maps to the collection-style fragment, and 1 maps to
     * BillFragment. It is reapplied after a date change.
     */
    int currentTab = 0;
    private FragmentManager fragmentManager;
    private Fragment incomeFragment;
    private Fragment expenseFragment;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_wallet_bill, null);
        // Needed by showTab, so it is set before the first showTab call below.
        fragmentManager = getFragmentManager();
        statusBarHelper.setEnabled(true);
        initViews(rootView);
        showTab(currentTab);
        return rootView;
    }

    @Override
    public String getHeadTitle() {
        return "";
    }

    @Override
    public void onLoadData() {

    }

    private void initViews(View rootView) {
        rootView.findViewById(R.id.root_head_back).setOnClickListener(this);
        rootView.findViewById(R.id.date_chose).setOnClickListener(this);
        dateText = (TextView) rootView.findViewById(R.id.data);
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence +1. For example, March gives 2 and is shown and
        // stored as 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        dateText.setText(currentYear + "年" + currentMonth + "月");
        expenseMarker = rootView.findViewById(R.id.my_collection_linear_good);
        incomeMarker = rootView.findViewById(R.id.my_collection_linear);
        expenseTab = (TextView) rootView.findViewById(R.id.my_collection_good);
        incomeTab = (TextView) rootView.findViewById(R.id.my_collection_brand);
        expenseTab.setOnClickListener(this);
        incomeTab.setOnClickListener(this);
    }

    /**
     * Puts both tabs into their unselected look before showTab highlights one.
     */
    private void resetTabs() {
        expenseTab.setTextColor(Color.parseColor("#999999"));
        incomeTab.setTextColor(Color.parseColor("#999999"));
        expenseMarker.setVisibility(View.INVISIBLE);
        incomeMarker.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides whichever fragments exist; a null field means that tab has not been shown yet.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (expenseFragment != null) transaction.hide(expenseFragment);
        if (incomeFragment != null) transaction.hide(incomeFragment);
    }
    private FragmentTransaction transaction;
    /**
     * Each call builds a new fragment for the tab and replaces the container, so reselecting a tab
     * or changing the date recreates it. A type other than 0 or 1 leaves both tabs unselected and
     * replaces nothing.
     */
    public void showTab(int type) {
        transaction = fragmentManager.beginTransaction();
        resetTabs();
        hideFragments(transaction);
        switch (type) {
            case 0:
                expenseTab.setTextColor(Color.parseColor("#8a5899"));
                expenseMarker.setVisibility(View.VISIBLE);
                expenseFragment = GoodsCollectionFragment.newInstance();
                transaction.replace(R.id.content, expenseFragment);
                break;
            case 1:
                incomeTab.setTextColor(Color.parseColor("#8a5899"));
                incomeMarker.setVisibility(View.VISIBLE);
                incomeFragment = BillFragment.newInstance();
                transaction.replace(R.id.content, incomeFragment);
                break;
        }
        transaction.commit();
    }

    private Calendar calendar;
    private TextView dateText;
    /**
     * Static, so the chosen year and month are one shared value for the class rather than per
     * screen.
     */
    public static int currentYear;
    public static int currentMonth;
    private View expenseMarker, incomeMarker;
    private TextView expenseTab, incomeTab;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root_head_back:
                finish();
                break;
            case R.id.date_chose:
                // The picker opens on the year and month from when the views were set up, on day
                // 1, not on the last chosen date.
                new DatePickerDialog(BillActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker also reports the month from zero; +1 keeps the text and
                        // currentMonth in the same 1 to 12 range as initViews.
                        dateText.setText(String.format("%d年%d月", year, month + 1));
                        currentYear = year;
                        currentMonth = month + 1;
                        showTab(currentTab);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1).show();

                break;
            case R.id.my_collection_good:
                currentTab = 0;
                showTab(currentTab);
                break;
            case R.id.my_collection_brand:
                currentTab = 1;
                showTab(currentTab);
                break;
        }
    }
}
