/*
 * Shows the member's addresses in a RecyclerView whose adapter is rebuilt from each
 * AddressPresenter result. The list reloads on every resume, so changes made in
 * EditAddressActivity appear on return.
 */
package com.jt.junying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jt.junying.adapter.ConsigneeAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.AdressBean;
import com.jt.junying.callback2.AddressView;
import com.jt.junying.presenter.AddressPresenter;

/**
 * The member's consignee addresses: set the default, edit, delete; the head's right text adds one.
 */
public class ConsigneeAddressActivity extends BaseActivity implements AddressView {
    private AddressPresenter presenter;
    private RecyclerView list;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        presenter = new AddressPresenter(this, this);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setRightText("新增", true);
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first start, so createContentView does not load on its own.
        presenter.loadAddresses();
    }

    public AddressPresenter getPresenter() {
        return presenter;
    }

    @Override
    public String getHeadTitle() {
        return "收货地址";
    }

    @Override
    public void onLoadData() {
        presenter.loadAddresses();
    }

    @Override
    public void onHeadClick(View view) {
        // "add" makes EditAddressActivity open with an empty form and no recipient id.
        startActivity(new Intent(this, EditAddressActivity.class).putExtra("Title", "add"));
    }

    @Override
    public void showAddress(AdressBean data) {
        // A new adapter on each load replaces the old list as a whole.
        list.setAdapter(new ConsigneeAdapter(this, data));
    }

    /** An address was deleted: the list again, as the server holds it (with the default chosen since). */
    @Override
    public void onAddressDeleted(String id) {
        presenter.loadAddresses();
    }
}
