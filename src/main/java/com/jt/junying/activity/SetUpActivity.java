/*
 * Two-item settings menu that opens either the address list or the About screen.
 */
package com.jt.junying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jt.junying.R;
import com.jt.junying.base.BaseActivity;

/**
 * Settings: the ways into the consignee addresses and About.
 */
public class SetUpActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public View createContentView(Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_set_up, null);
        view.findViewById(R.id.set_address).setOnClickListener(this);
        view.findViewById(R.id.set_about).setOnClickListener(this);
        return view;
    }

    @Override
    public String getHeadTitle() {
        return "设置";
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void onClick(View v) {
        // Only two views use this listener, so any id other than the address row opens About.
        startActivity(new Intent(this, v.getId() == R.id.set_address ? ConsigneeAddressActivity.class : AboutActivity.class));
    }
}
