/*
 * Tests the distribution centre and the per-member detail it opens. Each test logs in as member 1,
 * seeds sub-members or share records into the stub server's store, then builds the activity with
 * Robolectric and waits on its requests. The static helpers are shared with the other tests in
 * this package: text reads a TextView, recycler finds the list inside the refresh view, and row
 * renders one adapter position without a layout pass. In both lists position 0 is a header, so the
 * first data row sits at position 1 and each item count runs one above the number of rows.
 */
package com.jt.junying.distribution;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.me.DistributionCenterActivity;
import com.jt.junying.activity.me.DistributionCenterSubActivity;
import com.jt.junying.utils.FormatUtils;
import com.jt.junying.view.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DistributionTest extends ServerTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first RecyclerView under the view. */
    static RecyclerView recycler(View view) {
        // Searches depth first, visiting children in order, and returns null when the view holds
        // no RecyclerView; a view that is not a ViewGroup ends the loop at once.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Row position of the list, made and bound as the RecyclerView does. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // Creating and binding a holder directly gives the row for any position, even one off
        // screen. Each call makes a new holder that is not attached to the list; the test later
        // clicks such a row to reach the adapter's click handling.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void centreShowsTotalsPagedMembersQrCodeAndShare() throws Exception {
        loginAs("1", "13800000001");
        // Adds ten sub-members of member 1, ids 10 to 19. Id 10 registered today and the other
        // nine yesterday; together with the two members the store already holds, this gives totals
        // of 12, with 9 new yesterday and 1 today.
        for (int i = 10; i < 20; i++) {
            server.store().add("sub_members", Json.obj("member_id", i, "parent_id", 1, "member_name", "新人" + i,
                    "register_time", LocalDate.now().minusDays(i == 10 ? 0 : 1).toString()));
        }
        DistributionCenterActivity activity = Robolectric.buildActivity(DistributionCenterActivity.class).setup().get();
        waitForHttp();
        assertEquals("测试会员", text(activity.getWindow().getDecorView(), R.id.member_name));
        assertEquals("一级分销商", text(activity.getWindow().getDecorView(), R.id.sale_grade_name));
        assertEquals("16979.0元", text(activity.getWindow().getDecorView(), R.id.total_sale_money));
        assertEquals("3395金币", text(activity.getWindow().getDecorView(), R.id.total_sale_commission));
        assertEquals("12个", text(activity.getWindow().getDecorView(), R.id.sub_memeber_count));
        assertEquals("9个", text(activity.getWindow().getDecorView(), R.id.yesterday_new_memeber_count));
        assertEquals("1个", text(activity.getWindow().getDecorView(), R.id.today_new_memeber_count));

        RecyclerView list = recycler(activity.findViewById(R.id.refresh_view));
        assertEquals(11, list.getAdapter().getItemCount()); // the header and a page of 10, by sales
        View first = row(list, 1);
        assertEquals("1", text(first, R.id.position));
        assertEquals("李推广", text(first, R.id.memberName));
        assertEquals("450.0", text(first, R.id.totalSaleMoney));
        // Loading more appends the remaining 2 members, for 13 items (the header plus 12).
        // Refreshing drops back to the first page.
        activity.onLoadMore();
        waitForHttp();
        assertEquals(13, list.getAdapter().getItemCount());
        activity.onRefresh();
        waitForHttp();
        assertEquals(11, list.getAdapter().getItemCount());

        // The top seller's row opens the detail for that member, id 2.
        first.performClick();
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(DistributionCenterSubActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("2", sub.getStringExtra("memberId"));

        // The bitmap in the QR dialog is read back into ARGB pixels and decoded with ZXing, so the
        // test checks the encoded link rather than the image.
        activity.findViewById(R.id.show_qr).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.qr_code).getRootView();
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("http://wx.mall.example/shop/agent/index?rec_id=1", link);
        // Tapping the send image in the QR dialog opens the share dialog with its own link title.
        dialog.findViewById(R.id.dg_seng_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertEquals("快来赚钱啦", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.link_title));
    }

    /**
     * Opens member 2's detail. Of the ten records added, only 分享0 carries the current time, so
     * today counts 1. The other nine share one fixed timestamp, which the test expects to count as
     * neither today nor yesterday.
     */
    @Test
    public void promoterDetailShowsTotalsAndPagedShareRecords() {
        loginAs("1", "13800000001");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            server.store().add("share_records", Json.obj("member_id", 2, "goodsName", "分享" + i, "viewTimes", i,
                    "tradeTimes", 0, "updateTime", i == 0 ? now : 1700000000000L));
        }
        Intent intent = new Intent().putExtra("memberId", "2");
        DistributionCenterSubActivity activity = Robolectric.buildActivity(DistributionCenterSubActivity.class, intent).setup().get();
        waitForHttp();
        assertEquals("李推广", text(activity.getWindow().getDecorView(), R.id.member_name));
        assertEquals("450.0元", text(activity.getWindow().getDecorView(), R.id.total_sale_money));
        assertEquals("90金币", text(activity.getWindow().getDecorView(), R.id.total_sale_commission));
        assertEquals("1单", text(activity.getWindow().getDecorView(), R.id.total_trade_times));
        assertEquals("12次", text(activity.getWindow().getDecorView(), R.id.login_times));
        assertEquals("1款", text(activity.getWindow().getDecorView(), R.id.today_share_times));
        assertEquals("0款", text(activity.getWindow().getDecorView(), R.id.yesterday_share_times));

        RecyclerView list = recycler(activity.findViewById(R.id.refresh_view));
        // Shows the header plus a first page of 10. The newest record, 分享0, comes first and the
        // store's own 珍珠耳钉 comes second. One more page adds the eleventh record, for 12 items.
        assertEquals(11, list.getAdapter().getItemCount());
        View newest = row(list, 1);
        assertEquals("分享0", text(newest, R.id.pro_name));
        assertEquals(FormatUtils.formatDate(now, "yyyy-MM-dd"), text(newest, R.id.updateTime));
        assertEquals("珍珠耳钉", text(row(list, 2), R.id.pro_name));
        assertEquals("6", text(row(list, 2), R.id.view_times));
        activity.onLoadMore();
        waitForHttp();
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
