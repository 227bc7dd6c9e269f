/*
 * Exercises the keyword search screen and the goods list it leads to, building each activity with
 * Robolectric against the stub server that ServerTest supplies and waiting on its HTTP calls
 * before reading any views. The @Before hook trims the shared goods collection so that every
 * expected id list below holds. The helpers read the screens from their adapters: history rows
 * come newest first, and the last goods position is treated as the footer. A test that changes the
 * store must do so before it builds the list activity, because the list fetches its goods during
 * setup.
 */
package com.jt.junying.category;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.GoodDetailActivity;
import com.jt.junying.activity.SearchActivity;
import com.jt.junying.activity.SearchListActivity;
import com.jt.junying.bean.HomeBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends ServerTest {

    /**
     * Runs before each test and keeps only goods whose id divided by 100 (integer division) is 1,
     * that is ids 100 to 199. For example, 101 gives 1 and stays, 205 gives 2 and goes, and 42
     * gives 0 and goes. Goods that a test adds after this hook, such as ids 200 to 211 below, are
     * not touched.
     */
    @Before
    public void onlyTheGoodsOfThisArea() {
        // other areas' goods share the collection; these tests count on ids 101-105 alone
        server.store().all("goods").removeIf(good -> good.get("goodsId").getAsInt() / 100 != 1);
    }

    /**
     * Each call builds a new activity through setup, so a second call shows what the screen keeps
     * across instances, such as the search history.
     */
    private SearchActivity search() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static void type(SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.search_edit)).setText(text);
    }

    private static String button(SearchActivity activity) {
        return ((TextView) activity.findViewById(R.id.search_bt)).getText().toString();
    }

    /**
     * Reads the rows from the adapter rather than from child views, so rows that are not laid out
     * still count; the result keeps the adapter's order.
     */
    private static List<String> history(SearchActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /**
     * The button reads 取消 while the field is empty or holds only spaces, and 搜索 once text is
     * typed. A search through the button sends both goodName and title, while a search through the
     * icon sends only goodName.
     */
    @Test
    public void keywordSearchOpensTheListAndKeepsHistoryNewestFirst() {
        SearchActivity activity = search();
        assertEquals("取消", button(activity));
        type(activity, "  ");
        assertEquals("取消", button(activity));
        // a blank search through the icon does nothing
        activity.findViewById(R.id.search_image).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, "戒指");
        assertEquals("搜索", button(activity));
        activity.findViewById(R.id.search_bt).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("戒指", intent.getStringExtra("goodName"));
        assertEquals("戒指", intent.getStringExtra("title"));
        type(activity, "项链");
        activity.findViewById(R.id.search_image).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("项链", intent.getStringExtra("goodName"));
        assertNull(intent.getStringExtra("title"));
        // 项链 was searched last, so it heads the history.
        assertEquals("[项链, 戒指]", history(activity).toString());

        // the history outlives the screen; a row searches again
        SearchActivity again = search();
        assertEquals("[项链, 戒指]", history(again).toString());
        ListView list = (ListView) again.findViewById(R.id.listview);
        // Position 1 is the second history row, 戒指.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("戒指", shadowOf(again).getNextStartedActivity().getStringExtra("goodName"));
        // with nothing typed the button closes the screen
        again.findViewById(R.id.search_bt).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * Waits after setup because the list asks the server for goods when it is created; reading
     * rows earlier would find an empty adapter.
     */
    private SearchListActivity list(Intent intent) {
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        waitForHttp();
        return activity;
    }

    /**
     * Takes keys and values in pairs. An Integer value becomes an int extra and any other value is
     * cast to String, so another type throws ClassCastException and an odd argument count throws
     * ArrayIndexOutOfBoundsException. For example, extras("couponId", 1) gives one int extra.
     */
    private static Intent extras(Object... keysAndValues) {
        Intent intent = new Intent();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] instanceof Integer) {
                intent.putExtra((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
            } else {
                intent.putExtra((String) keysAndValues[i], (String) keysAndValues[i + 1]);
            }
        }
        return intent;
    }

    /** The goods shown, by id, and whether the "no more" footer shows. */
    private static String goods(SearchListActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        List<Integer> ids = new ArrayList<>();
        // The adapter's last position is the footer, so count leaves it out: an adapter of 5 gives
        // the ids at positions 0 to 3 and the footer at 4. The result reads like "[101, 102] end",
        // with " end" only when the footer is visible.
        int count = list.getAdapter().getCount() - 1;
        for (int i = 0; i < count; i++) {
            ids.add(((HomeBean.DataEntity.DistrictGoodsListEntity) list.getAdapter().getItem(i)).getGoodsId());
        }
        View footer = list.getAdapter().getView(count, null, list);
        return ids + (footer.getVisibility() == View.VISIBLE ? " end" : "");
    }

    /**
     * Waits after the click because each sort or filter choice reloads the list from the server.
     */
    private void tap(SearchListActivity activity, int id) {
        activity.findViewById(id).performClick();
        waitForHttp();
    }

    /**
     * Price sorts ascending on the first tap and descending on the second, and each direction is
     * marked by its arrow's selected state. Sales starts descending and then flips. Synthesize
     * brings back the original order.
     */
    @Test
    public void goodsListSortsAndOpensADetail() {
        SearchListActivity activity = list(extras("goodName", "戒指", "title", "戒指"));
        assertEquals("戒指", ((TextView) activity.findViewById(R.id.root_head_title)).getText().toString());
        assertEquals("[101, 102, 104, 105] end", goods(activity));
        // price paid: up first, then down
        tap(activity, R.id.choose_price);
        assertEquals("[105, 102, 101, 104] end", goods(activity));
        assertTrue(activity.findViewById(R.id.choose_price_up).isSelected());
        tap(activity, R.id.choose_price);
        assertEquals("[104, 101, 102, 105] end", goods(activity));
        assertTrue(activity.findViewById(R.id.choose_price_down).isSelected());
        // sales and discount start going down, then flip
        tap(activity, R.id.choose_sales);
        assertEquals("[105, 102, 101, 104] end", goods(activity));
        tap(activity, R.id.choose_sales);
        assertEquals("[104, 101, 102, 105] end", goods(activity));
        tap(activity, R.id.choose_discount);
        assertEquals("[101, 104, 105, 102] end", goods(activity));
        tap(activity, R.id.choose_synthesize);
        assertEquals("[101, 102, 104, 105] end", goods(activity));

        ListView list = (ListView) activity.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra("goodId", 0));
        // Opening the detail marks that row's entity in the adapter as read, with the flag set to
        // 1.
        assertEquals(1, ((HomeBean.DataEntity.DistrictGoodsListEntity) list.getAdapter().getItem(1)).getIsRead());
    }

    /**
     * Without a title extra the head shows 全部商品. The drawer's group 0 lists regions and group 1
     * lists brands; choosing a region cuts the brands down to that region's own.
     */
    @Test
    public void filterDrawerNarrowsByDistrictAndBrand() {
        SearchListActivity activity = list(extras("goodName", "戒指"));
        assertEquals("全部商品", ((TextView) activity.findViewById(R.id.root_head_title)).getText().toString());
        ExpandableListView filter = (ExpandableListView) activity.findViewById(R.id.expand_list_view);
        // every brand before a region is chosen
        assertEquals(2, filter.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(3, filter.getExpandableListAdapter().getChildrenCount(1));

        activity.findViewById(R.id.root_head_right_text).performClick();
        filter.expandGroup(0);
        // flat list: region group, 深圳市, 广州市, brand group, brands
        filter.performItemClick(null, 2, 0);
        waitForHttp();
        assertEquals(1, filter.getExpandableListAdapter().getChildrenCount(1));
        assertEquals("[101, 102, 104, 105] end", goods(activity));
        // The test expects the same flat position to now be that single brand, which narrows the
        // goods to 102 and 104. For this reason group 0 is expanded again before the next region
        // pick.
        filter.performItemClick(null, 2, 0);
        waitForHttp();
        assertEquals("[102, 104] end", goods(activity));

        filter.expandGroup(0);
        // Flat position 1 is 深圳市.
        filter.performItemClick(null, 1, 0);
        waitForHttp();
        // brand 1 of 深圳市
        filter.performItemClick(null, 2, 0);
        waitForHttp();
        assertEquals("[101, 105] end", goods(activity));
    }

    @Test
    public void couponAndSeriesListsAndPaging() {
        assertEquals("[101, 103] end", goods(list(extras("couponId", 1))));
        assertEquals("[102, 105] end", goods(list(extras("series", "love"))));

        // Twelve goods, 200 to 211, join category 21, which already holds 103, for 13 goods in
        // all. The first page holds 10 with no end footer, and one footer load brings the last 3
        // along with the end footer.
        for (int id = 200; id < 212; id++) {
            server.store().add("goods", Json.obj("goodsId", id, "goodsName", "银饰" + id, "categoryId", 21, "price", "1", "delMoney", "0"));
        }
        SearchListActivity activity = list(extras("categoryId", 21));
        assertEquals("[103, 200, 201, 202, 203, 204, 205, 206, 207, 208]", goods(activity));
        activity.onFooterLoad(null);
        waitForHttp();
        assertEquals("[103, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211] end", goods(activity));
    }

    /**
     * A keyword that matches nothing shows the list's empty view with its placeholder text.
     */
    @Test
    public void searchWithoutGoodsShowsThePlaceholder() {
        ListView list = (ListView) list(extras("goodName", "没有这种商品")).findViewById(R.id.listview);
        assertTrue(list.getEmptyView().isShown());
        assertEquals("暂无商品", ((TextView) list.getEmptyView()).getText().toString());
    }
}
