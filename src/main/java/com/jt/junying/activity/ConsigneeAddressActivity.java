package com.jt.junying.activity;

import android.os.Bundle;
import android.view.View;

import com.jt.junying.base.BaseActivity;

// SHELL: written for the build only; issue 5 gives it its job.
public class ConsigneeAddressActivity extends BaseActivity {
    @Override
    public View createContentView(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public String getHeadTitle() {
        return "";
    }

    @Override
    public void onLoadData() {
    }
}
