/*
 * Tests the goods detail screen and the three screens it leads to: the picture-and-text list, the
 * full-screen picture pager and the reviews list. Each test builds its screen from an intent that
 * carries goodId, waits for the stub server and then reads the views. assertOpened checks the next
 * activity started and its goodId without building that activity. Reviews are seeded into the
 * store before the screen is built, since each screen loads its data during setup.
 */
package com.jt.junying.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.GoodDetailActivity;
import com.jt.junying.activity.GoodImageDetailActivity;
import com.jt.junying.activity.GoodPointActivity;
import com.jt.junying.view.dialog.ShareDialog;
import com.jt.junying.view.photocheck.WebImageCheckActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends ServerTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent good(Class<?> screen, int goodId) {
        // setClassName with the app's package names the target screen, so the intent can either
        // build that activity or be compared against one.
        return new Intent().setClassName("com.jt.junying", screen.getName()).putExtra("goodId", goodId);
    }

    private static void assertOpened(android.app.Activity from, Class<?> screen, int goodId) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0 when goodId is missing, so an intent without it fails this
        // check unless 0 is the expected id.
        assertEquals(goodId, next.getIntExtra("goodId", 0));
    }

    /** J9: the detail with price less discount, stock, recommended goods, the ways to J10 and J11, share. */
    @Test
    public void goodDetailShowsTheGoodAndLeadsOn() {
        loginAs("1", "13800000001");
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, good(GoodDetailActivity.class, 1)).setup().get();
        waitForHttp();
        assertEquals("足金福字吊坠", text(detail.getWindow().getDecorView(), R.id.good_name));
        assertEquals("￥1200.00", text(detail.getWindow().getDecorView(), R.id.good_price));
        assertEquals("￥1280.00", text(detail.getWindow().getDecorView(), R.id.yuanjia));
        assertEquals("15 金币", text(detail.getWindow().getDecorView(), R.id.good_del));
        assertEquals("库存：20", text(detail.getWindow().getDecorView(), R.id.good_stock));
        RecyclerView recommends = detail.findViewById(R.id.recommend_list);
        RecyclerView.Adapter adapter = recommends.getAdapter();
        // The test counts the store directly instead of fixing a number. The recommended list
        // holds one fewer than the goods of category 21.
        assertEquals(server.store().where("goods", "categoryId", "21").size() - 1, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recommends, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("黄金转运珠手链", text(holder.itemView, R.id.good_name));
        // Tapping a recommendation opens that good's detail, id 3. The image detail and review
        // entries pass on the current id, 1.
        holder.itemView.performClick();
        assertOpened(detail, GoodDetailActivity.class, 3);
        detail.findViewById(R.id.good_image_detail).performClick();
        assertOpened(detail, GoodImageDetailActivity.class, 1);
        detail.findViewById(R.id.good_point).performClick();
        assertOpened(detail, GoodPointActivity.class, 1);
        detail.findViewById(R.id.root_head_right_icon).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        assertEquals("足金福字吊坠", text(share.getWindow().getDecorView(), R.id.link_title));
        // Opening the detail raises the store's view count for good 1; the test expects 13
        // afterwards.
        assertEquals(13, server.store().find("goods", "goodsId", "1").get("viewNum").getAsInt());
    }

    /** J10: the picture-and-text pictures; a tap opens the pager at that picture. */
    @Test
    public void imageDetailOpensThePagerAtTheTappedPicture() {
        GoodImageDetailActivity images = Robolectric.buildActivity(GoodImageDetailActivity.class, good(GoodImageDetailActivity.class, 1)).setup().get();
        waitForHttp();
        ListView list = images.findViewById(R.id.listview);
        assertEquals(2, list.getCount());
        // Tapping picture 1 starts the pager with the URLs of all the pictures. The pager opens on
        // the tapped picture, so the counter reads 2/2 until it moves to item 0.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent pager = shadowOf(images).getNextStartedActivity();
        assertEquals(WebImageCheckActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(Arrays.asList("http://images.example/files/gold.png", "http://images.example/files/ring.png"),
                pager.getStringArrayListExtra("image_urls"));
        WebImageCheckActivity check = Robolectric.buildActivity(WebImageCheckActivity.class, pager).setup().get();
        assertEquals("2/2", text(check.getWindow().getDecorView(), R.id.image_number));
        ViewPager viewPager = check.findViewById(R.id.pager);
        assertEquals(2, viewPager.getAdapter().getCount());
        viewPager.setCurrentItem(0);
        assertEquals("1/2", text(check.getWindow().getDecorView(), R.id.image_number));
    }

    /** J11: reviews newest first with their stars and pictures; ten a page, an empty page ends it. */
    @Test
    public void reviewsPageUntilTheEnd() {
        // Adds ten reviews for good 1 at rank 4, each with no pictures. Together with the store's
        // own two reviews, the list pages 10 and then 2.
        for (int i = 0; i < 10; i++) {
            server.store().add("goods_comments", Json.obj("goodsId", 1, "user_name", "会员" + i, "content", "好",
                    "add_time", "2017-04-0" + i + " 10:00:00", "comment_rank", 4, "pics", new String[0]));
        }
        GoodPointActivity points = Robolectric.buildActivity(GoodPointActivity.class, good(GoodPointActivity.class, 1)).setup().get();
        waitForHttp();
        ListView list = points.findViewById(R.id.listview);
        assertEquals(10, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("阿玲", text(first, R.id.point_name));
        ViewGroup stars = first.findViewById(R.id.point_bar);
        // For the newest review, star child 2 is selected and star child 3 is not.
        assertTrue(stars.getChildAt(2).isSelected() && !stars.getChildAt(3).isSelected());
        View second = list.getAdapter().getView(1, null, list);
        // The second review carries one picture in its grid.
        assertEquals(1, ((android.widget.GridView) second.findViewById(R.id.recyclerView)).getAdapter().getCount());
        points.onFooterLoad(null);
        waitForHttp();
        assertEquals(12, list.getCount());
        // A footer load past the end keeps 12 rows and shows a toast, and a header refresh returns
        // to the first page of 10.
        points.onFooterLoad(null);
        waitForHttp();
        assertEquals(12, list.getCount());
        assertEquals("没有更多评价了", lastToast());
        points.onHeaderRefresh(null);
        waitForHttp();
        assertEquals(10, list.getCount());
    }

    /** J11: a pull at the end when the first page has not come loads that first page. */
    @Test
    public void pullBeforeTheFirstPageLoadsIt() {
        for (int i = 0; i < 10; i++) {
            server.store().add("goods_comments", Json.obj("goodsId", 1, "user_name", "会员" + i, "content", "好",
                    "add_time", "2017-04-0" + i + " 10:00:00", "comment_rank", 4, "pics", new String[0]));
        }
        // The first page fails through the /down address. After the address is restored, a footer
        // load must ask for page one rather than page two, so the list shows 10.
        System.setProperty("junying.server", server.url() + "/down");
        GoodPointActivity points = Robolectric.buildActivity(GoodPointActivity.class, good(GoodPointActivity.class, 1)).setup().get();
        waitForHttp();
        System.setProperty("junying.server", server.url());
        points.onFooterLoad(null);
        waitForHttp();
        assertEquals(10, ((ListView) points.findViewById(R.id.listview)).getCount());
    }
}
