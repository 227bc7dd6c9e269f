/*
 * Entry screen: a visitor without a member id is sent to LoginActivity, and otherwise one custom
 * tab is built per fragment class in MainTabs, each with a title and a two-state icon. A tab's
 * fragment is created the first time that tab is selected; after that it is only hidden and shown,
 * so each fragment keeps its state across tab switches. The fragments array and the TabLayout are
 * shared by onCreate, onTabSelected and setDotVisible, and the dot always belongs to the last tab.
 */
package com.jt.junying;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.activity.LoginActivity;
import com.jt.junying.bean.ADBean;
import com.jt.junying.presenter.MainPresenter;
import com.jt.junying.tab.MainTabs;
import com.jt.junying.utils.UserSession;
import com.umeng.message.PushAgent;

/**
 * The start: with no member logged in it opens the login screen; otherwise the tabs of MainTabs,
 * with a dot on the last tab (我的).
 */
public class MainActivity extends AppCompatActivity implements DotVisibilityListener, TabLayout.OnTabSelectedListener {
    /** The ad loaded at start, if any. */
    public static ADBean.DataEntity adData;

    /**
     * Same length and order as MainTabs.getFragmentClasses(); a null slot means that tab's
     * fragment has not been created yet.
     */
    private Fragment[] fragments;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish() skips building the layout and tabs, so tabLayout and
        // fragments stay null for this instance.
        if (UserSession.getMemberId() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        new MainPresenter().registerPush(PushAgent.getInstance(this));
        String[] titles = MainTabs.getTitles();
        int[] normal = MainTabs.getNormalIconIds();
        int[] selected = MainTabs.getSelectedIconIds();
        Class[] classes = MainTabs.getFragmentClasses();
        fragments = new Fragment[classes.length];
        tabLayout = (TabLayout) findViewById(R.id.main_tabs);
        for (int i = 0; i < classes.length; i++) {
            View tab = getLayoutInflater().inflate(R.layout.item_main_tab, tabLayout, false);
            ((TextView) tab.findViewById(R.id.tab_title)).setText(titles[i]);
            StateListDrawable icon = new StateListDrawable();
            // The selected state is added before the empty state set because a StateListDrawable
            // uses the first matching entry, and an empty set matches every state.
            if (MainTabs.tabsEnabled) {
                icon.addState(new int[]{android.R.attr.state_selected}, new BitmapDrawable(getResources(), MainTabs.selectedIcons.get(i)));
                icon.addState(new int[0], new BitmapDrawable(getResources(), MainTabs.normalIcons.get(i)));
            } else {
                icon.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(selected[i]));
                icon.addState(new int[0], getResources().getDrawable(normal[i]));
            }
            ((ImageView) tab.findViewById(R.id.tab_icon)).setImageDrawable(icon);
            // Tabs are added without being selected, so no tab is selected until the explicit
            // select() below.
            tabLayout.addTab(tabLayout.newTab().setCustomView(tab), false);
        }
        // The listener must be attached before tab 0 is selected; otherwise onTabSelected would
        // not run for it and no fragment would be shown.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // Hides every fragment created so far, including the one about to be shown, so only the
        // chosen one ends up visible.
        for (Fragment f : fragments) {
            if (f != null) t.hide(f);
        }
        if (fragments[index] == null) {
            try {
                // The fragment class needs a public no-argument constructor; any reflection
                // failure is rethrown unchecked and crashes the screen.
                fragments[index] = (Fragment) MainTabs.getFragmentClasses()[index].newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            t.add(R.id.main_content, fragments[index]);
        } else {
            t.show(fragments[index]);
        }
        // commitNow applies the transaction synchronously, so the fragment is attached by the time
        // this method returns.
        t.commitNow();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void setDotVisible(boolean visible) {
        // Requires onCreate to have built the tabs; the dot view lives in the custom view of the
        // last tab.
        View tab = tabLayout.getTabAt(tabLayout.getTabCount() - 1).getCustomView();
        tab.findViewById(R.id.tab_dot).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
