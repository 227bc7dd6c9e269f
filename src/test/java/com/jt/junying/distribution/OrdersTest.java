/*
 * Tests member 1's commission orders list and the logistics screen that an order opens, using
 * orders seeded in the stub server. open logs in, builds the orders activity and waits for the
 * first page. filter drives the popup from the head bar and waits for the reload it triggers.
 * delete and tap each build a row through the adapter and click inside it. Rows are listed newest
 * order first, so the store's orders 3, 2 and 1 appear at rows 0, 1 and 2 until a test changes
 * them.
 */
package com.jt.junying.distribution;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.LogisticsActivity;
import com.jt.junying.activity.fragmentactivity.OrdersActivity;
import com.jt.junying.utils.FormatUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import server.Json;

import static com.jt.junying.distribution.DistributionTest.text;
import static com.jt.junying.distribution.ShareRecordsTest.column;
import static com.jt.junying.distribution.ShareRecordsTest.pull;
import static com.jt.junying.product.ProductTestBase.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends ServerTest {

    private View open() {
        loginAs("1", "13800000001");
        View root = Robolectric.buildActivity(OrdersActivity.class).setup().get().getWindow().getDecorView();
        waitForHttp();
        return root;
    }

    private List<String> goods(View root) {
        return column(root, R.id.list_view, R.id.order_goods_name);
    }

    /** Opens the filter from the head bar, picks the options and confirms. */
    private void filter(View root, int... options) {
        // The popup is the newest one the application shadow recorded, so this must run right
        // after the click that shows it. Options are clicked in the order given, and confirming is
        // expected to close the popup before the reload.
        root.findViewById(R.id.root_head_right_text).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int option : options) popup.getContentView().findViewById(option).performClick();
        popup.getContentView().findViewById(R.id.filter_confirm).performClick();
        assertFalse(popup.isShowing());
        waitForHttp();
    }

    private void delete(View root, int row) {
        ListView list = (ListView) root.findViewById(R.id.list_view);
        // The row is made fresh from the adapter with no convert view, so its delete button acts
        // on the order at that position.
        list.getAdapter().getView(row, null, list).findViewById(R.id.order_delete).performClick();
        waitForHttp();
    }

    /**
     * After the filter only shipped orders show. Deleting order 3 removes it from the store, and
     * the commission header then reads 83.58. Order 1, the row now at position 0, is then removed
     * from the store directly. The second delete targets that order, so the server refuses it and
     * the toast reports the failure.
     */
    @Test
    public void ordersShowCommissionFilterAndDelete() {
        View root = open();
        assertEquals("筛选", text(root, R.id.root_head_right_text));
        assertEquals("￥339.58", text(root, R.id.order_commission));
        assertEquals(Arrays.asList("钻石戒指", "银项链", "足金手镯"), goods(root));
        assertEquals(Arrays.asList("订单号 JY20250318003", "订单号 JY20250312002", "订单号 JY20250301001"),
                column(root, R.id.list_view, R.id.order_sn));
        assertEquals(Arrays.asList("已发货", "待发货", "已发货"), column(root, R.id.list_view, R.id.order_state));

        filter(root, R.id.filter_state_shipped);
        assertEquals(Arrays.asList("钻石戒指", "足金手镯"), goods(root));
        delete(root, 0);
        assertEquals("删除成功", lastToast());
        assertNull(server.store().find("orders", "order_id", "3"));
        assertEquals(Arrays.asList("足金手镯"), goods(root));
        assertEquals("￥83.58", text(root, R.id.order_commission));

        server.store().remove("orders", "order_id", "1");
        delete(root, 0);
        assertEquals("删除失败", lastToast());
    }

    @Test
    public void filterByTimeSpanPagesAndShowsEmpty() {
        // Eleven unshipped orders dated now, ids 10 to 20, join the store's three. The first page
        // holds 10, and one pull up brings the other 4, for 14 in all.
        String now = FormatUtils.formatDate(System.currentTimeMillis(), null);
        for (int i = 10; i < 21; i++) {
            server.store().add("orders", Json.obj("order_id", i, "member_id", 1, "goods_name", "新" + i, "is_shipped", 0, "add_time", now));
        }
        View root = open();
        assertEquals(10, goods(root).size());
        pull(root, -100);
        waitForHttp();
        assertEquals(14, goods(root).size());

        // Within the week only the eleven new orders qualify, so paging stops at 11 and a further
        // pull adds nothing.
        filter(root, R.id.filter_time_week);
        assertEquals(10, goods(root).size());
        pull(root, -100);
        waitForHttp();
        assertEquals(11, goods(root).size());
        pull(root, -100); // no further page
        waitForHttp();
        assertEquals(11, goods(root).size());

        // Shipped within the week matches no orders and shows the no-data view. Resetting both
        // choices brings back the first page of 10.
        filter(root, R.id.filter_state_shipped);
        assertEquals(0, goods(root).size());
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_data).getVisibility());
        filter(root, R.id.filter_state_all, R.id.filter_time_all);
        assertEquals(10, goods(root).size());
    }

    /** Taps the order row and opens the screen that this starts (null when it starts none). */
    private View tap(View root, int row) {
        // The started intent is read from the application's shadow and handed to a
        // LogisticsActivity built here, so the test checks the screen that those extras produce.
        // Returns null when the tap starts nothing.
        ListView list = (ListView) root.findViewById(R.id.list_view);
        list.getAdapter().getView(row, null, list).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        View screen = Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get().getWindow().getDecorView();
        waitForHttp();
        return screen;
    }

    @Test
    public void aShippedOrderShowsItsExpressSteps() {
        View root = open();
        assertNull(tap(root, 1)); // 待发货
        View screen = tap(root, 2);
        assertEquals("顺丰速运", text(screen, R.id.logistics_company));
        assertEquals("SF1234567890", text(screen, R.id.logistics_number));
        // The steps come newest first, with text2 holding the status and text1 the time.
        assertEquals(Arrays.asList("已签收", "派送中", "已揽收"), column(screen, R.id.logistics_list, android.R.id.text2));
        assertEquals("2025-03-03 08:00:00", column(screen, R.id.logistics_list, android.R.id.text1).get(0));
    }

    @Test
    public void anOrderWithNoShippingShowsNoData() {
        View root = open();
        server.store().remove("orders", "order_id", "3"); // the server answers no shipping for it
        // Row 0 still shows order 3 from the first load, so the tap opens logistics for an order
        // the server no longer has. The screen then shows an empty company and the 暂无数据 view.
        View screen = tap(root, 0);
        assertEquals("", text(screen, R.id.logistics_company));
        assertTrue(view(screen, "暂无数据").isShown());
    }
}
