/*
 * Checks the category screens against the replacement server: the grid tab inside MainActivity,
 * CategoryGridFragment on its own, and the two-pane CategoryFragment. show hosts fragments in a
 * bare activity, and every step that loads data waits with waitForHttp before asserting. The
 * expected counts follow from the server's starting categories as these tests read them. There are
 * two parents: the first, 戒指, has two children, and the second, 项链, has one, 黄金项链 with id 21.
 */
package com.jt.junying.category;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.MainActivity;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.SearchActivity;
import com.jt.junying.activity.SearchListActivity;
import com.jt.junying.bean.CategoryBean;
import com.jt.junying.fragment.CategoryFragment;
import com.jt.junying.fragment.CategoryGridFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends ServerTest {
    private AppCompatActivity host;

    /**
     * commitNow attaches the fragment at once, so its requests are under way before waitForHttp;
     * host is kept for next().
     */
    private Fragment show(Fragment fragment) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitForHttp();
        return fragment;
    }

    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    private static String text(RecyclerView list, int position, int id) {
        // The holder is null for a position that is not laid out, so only positions on screen can
        // be read.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void gridTabListsParentsAndChildrenAndOpensTheGoodsList() {
        // Nine more children of parent 2 (ids 22 to 30) turn the five starting grid items into 14.
        for (int id = 22; id < 31; id++) {
            server.store().add("categories", Json.obj("categoryId", id, "categoryName", "项链" + id, "parentId", 2));
        }
        loginAs("1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set so next() reads the activities started from MainActivity.
        host = main;
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        waitForHttp();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryGridFragment) tab = f.getView();
        }
        RecyclerView tabs = (RecyclerView) tab.findViewById(R.id.listview);
        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.rv_category);
        assertEquals(2, tabs.getAdapter().getItemCount());
        assertEquals("项链", text(tabs, 1, R.id.category_text));
        // one header per parent, then its children
        assertEquals(14, grid.getAdapter().getItemCount());
        assertEquals("戒指", text(grid, 0, R.id.title));
        assertEquals("黄金戒指", text(grid, 2, R.id.good_name));

        // a parent tab brings its header to the top and takes the highlight
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the main-thread work queued by the tap run before the layout is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Position 3 is the second parent's header: header 0, its two children at 1 and 2, then
        // header 3.
        assertEquals(3, ((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(tabs.findViewHolderForAdapterPosition(1).itemView.isSelected());
        // scrolling back to the top moves the highlight back
        grid.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(tabs.findViewHolderForAdapterPosition(0).itemView.isSelected());

        // Position 4 is the first child under that header, 黄金项链 with id 21, ahead of the seeded
        // children.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.good_image).performClick();
        Intent intent = next();
        assertEquals(SearchListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(21, intent.getIntExtra("categoryId", 0));
        assertEquals("黄金项链", intent.getStringExtra("title"));

        // Both the search bar and the head's right icon open SearchActivity.
        tab.findViewById(R.id.fl_search).performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        tab.findViewById(R.id.root_head_right_icon).performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void gridTabRefreshShowsEachCategoryOnce() {
        CategoryGridFragment grid = (CategoryGridFragment) show(new CategoryGridFragment());
        // Loads a second time after the first load; the count staying 5 rather than 10 shows the
        // list is replaced, not appended to.
        grid.refreshData();
        waitForHttp();
        assertEquals(5, ((RecyclerView) host.findViewById(R.id.rv_category)).getAdapter().getItemCount());
    }

    @Test
    public void twoPanesShowTheChosenParentsChildren() {
        show(new CategoryFragment());
        ListView left = (ListView) host.findViewById(R.id.listview);
        GridView grid = (GridView) host.findViewById(R.id.grid_view);
        assertEquals(2, left.getAdapter().getCount());
        // the first parent's children come at once
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("钻石戒指", ((CategoryBean.DataEntity) grid.getAdapter().getItem(0)).getCategoryName());

        // Choosing the second parent loads its children over HTTP, hence the wait.
        left.performItemClick(left.getChildAt(1), 1, 1);
        waitForHttp();
        assertEquals(1, grid.getAdapter().getCount());
        // a real tap (down, up) on the first child's picture
        View item = grid.getChildAt(0), image = item.findViewById(R.id.good_image);
        // Coordinates in the grid: the item's offset plus the picture's offset in its parent, one
        // pixel in.
        float x = item.getLeft() + image.getLeft() + 1, y = item.getTop() + image.getTop() + 1;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the clock by a second lets the delayed messages the tap posts run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = next();
        assertEquals(SearchListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(21, intent.getIntExtra("categoryId", 0));
        assertEquals("黄金项链", intent.getStringExtra("title"));

        // children that can't be had show the failure text
        server.stop();
        left.performItemClick(left.getChildAt(0), 0, 0);
        waitForHttp();
        assertEquals(View.VISIBLE, host.findViewById(R.id.load_fail).getVisibility());
    }
}
