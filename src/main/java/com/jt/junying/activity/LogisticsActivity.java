/*
 * Shows tracking for the order id passed in by start(): LogisticsPresenter reads getOrderId and
 * calls back with the company and number, the step list, or showEmpty. Each step becomes a
 * two-line row with the time above the context, shown through a SimpleAdapter.
 */
package com.jt.junying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.LogisticsData;
import com.jt.junying.callback2.LogisticsView;
import com.jt.junying.presenter.LogisticsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流信息: the express company, number and tracking steps of one order ("order_id").
 */
public class LogisticsActivity extends BaseActivity implements LogisticsView {
    private TextView companyText;
    private TextView numberText;
    private ListView stepList;
    private LogisticsPresenter presenter;

    /**
     * Opening the screen this way puts the id under "order_id"; without that extra, getOrderId
     * returns 0.
     */
    public static void start(Context context, int orderId) {
        context.startActivity(new Intent(context, LogisticsActivity.class).putExtra("order_id", orderId));
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_logistics, null);
        companyText = (TextView) view.findViewById(R.id.logistics_company);
        numberText = (TextView) view.findViewById(R.id.logistics_number);
        stepList = (ListView) view.findViewById(R.id.logistics_list);
        presenter = new LogisticsPresenter(this, this);
        // The presenter is created first because onLoadData calls it.
        onLoadData();
        return view;
    }

    @Override
    public String getHeadTitle() {
        return "物流信息";
    }

    @Override
    public void onLoadData() {
        presenter.loadLogistics();
    }

    @Override
    public int getOrderId() {
        return getIntent().getIntExtra("order_id", 0);
    }

    @Override
    public void showTrackingInfo(String company, String number) {
        companyText.setText(company);
        numberText.setText(number);
    }

    @Override
    public void showLogistics(LogisticsData data) {
        // Each step maps to a row keyed "time" and "context", which the from and to arrays bind to
        // text1 and text2 of the built-in two-line item.
        List<Map<String, String>> rows = new ArrayList<>();
        // Expects a non-null step list; the adapter is replaced on every call.
        for (LogisticsData.Step step : data.getData()) {
            Map<String, String> row = new HashMap<>();
            row.put("time", step.getTime());
            row.put("context", step.getContext());
            rows.add(row);
        }
        stepList.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"time", "context"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    /** An order with no shipping shows no data. */
    @Override
    public void showEmpty() {
        showNoData();
    }
}
