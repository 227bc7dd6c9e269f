/*
 * Drives MainActivity under Robolectric against the test server that ServerTest provides. Without
 * a login the activity must start LoginActivity and finish itself. After loginAs it must build
 * three tabs whose selection swaps the fragment in main_content, and show the dot on the third
 * tab. Across that whole start-up and the tab switching, each of the two endpoints checked at the
 * end must be requested exactly once.
 */
package com.jt.junying.signin;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jt.junying.MainActivity;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.LoginActivity;
import com.jt.junying.fragment.CategoryGridFragment;
import com.jt.junying.fragment.HomeFragment;
import com.jt.junying.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the login gate, the three tabs, the dot on 我的, MainPresenter at start. */
public class StartTest extends ServerTest {

    @Test
    public void loggedOutMemberIsSentToLogin() {
        // No loginAs runs first, and setup drives the full create, start and resume cycle, so the
        // redirect has already happened when get returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the launch Intent instead of starting LoginActivity, so the target
        // is read from the shadow.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInMemberSeesTheThreeTabs() {
        loginAs("1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForHttp();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabs);
        assertEquals(3, tabs.getTabCount());
        Class[] fragments = {HomeFragment.class, CategoryGridFragment.class, MeFragment.class};
        String[] titles = {"首页", "分类", "我的"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title)).getText());
            tabs.getTabAt(i).select();
            waitForHttp();
            Fragment shown = null;
            // Several fragments can be attached at once, so only a visible one hosted in
            // main_content counts; if none matches, shown stays null and isInstance fails.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getId() == R.id.main_content) shown = f;
            }
            assertTrue(fragments[i].isInstance(shown));
        }
        main.setDotVisible(true);
        assertTrue(tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_dot).isShown());
        // These counts are taken after all three tabs were selected, so switching tabs must not
        // request either endpoint again.
        assertEquals(1, server.hits("/fxfront/interface/getmenu"));
        assertEquals(1, server.hits("/fxfront/member/refreshmobilesn"));
    }
}
