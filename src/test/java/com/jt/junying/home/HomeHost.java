package com.jt.junying.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jt.junying.DotVisibilityListener;
import com.jt.junying.R;
import com.jt.junying.fragment.HostActivity;

/** Hosts the home tab as MainActivity's tab 0 does, keeping what the dot was set to. */
public class HomeHost extends AppCompatActivity implements DotVisibilityListener {
    boolean dot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HostActivity()).commitNow();
    }

    @Override
    public void setDotVisible(boolean visible) {
        dot = visible;
    }
}
