package com.jt.junying.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jt.junying.base.BaseFragment;

// SHELL: written for the build only; issue 3 gives it its job (the home tab).
public class HostActivity extends BaseFragment {
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public String getTitle() {
        return "首页";
    }

    @Override
    public void refreshData() {
    }
}
