/*
 * Checks the coupon list and coupon creation screens against the test server through helpers
 * inherited from ProductTestBase, which lay out lists, find views by their text and feed pictures
 * to an open chooser. The list loads on start. Its head button starts the create screen for the
 * goods named in the list answer, and that screen checks the amount, end date and cover picture
 * before sending. The amount rule follows the commission extra: with commission 12.5, 10 passes
 * and 10.5 is refused, since 80% of 12.5 is 10.
 */
package com.jt.junying.product;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jt.junying.R;
import com.jt.junying.activity.product.CouponCreateActivity;
import com.jt.junying.activity.product.CouponListActivity;
import com.jt.junying.databinding.CouponActivityBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends ProductTestBase {

    /** J34: the member's coupons, newest first; a tap on one shows its cover. */
    @Test
    public void listsMyCouponsAndShowsACover() throws Exception {
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        waitForHttp();
        // The list is laid out so that view holders exist for its rows.
        RecyclerView list = laidOut(activity.findViewById(android.R.id.content));
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("￥8.0", text(row, R.id.product_price));
        assertEquals("满200使用", text(row, R.id.mini_money));
        assertEquals("领取人：小王", text(row, R.id.nickname));
        // Row 0 has no receiver, so its nickname text is empty.
        assertEquals("", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.nickname));
        ImageView cover = row.findViewById(R.id.iv_cover);
        // The cover arrives asynchronously; the loop sleeps 10 ms and runs the main looper up to
        // 500 times, about five seconds, until a drawable is set.
        for (int i = 0; i < 500 && cover.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(cover.getDrawable());
        row.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("18K金钻石戒指", shadowOf(dialog).getTitle().toString());
        // The dialog shows the same Drawable object as the row.
        assertSame(cover.getDrawable(), ((ImageView) shadowOf(dialog).getView()).getDrawable());
    }

    /** J35: from the list, a coupon for the goods: amount and its threshold, end date, cover; made on the server. */
    @Test
    public void createsACoupon() throws Exception {
        ActivityController<CouponListActivity> listScreen = Robolectric.buildActivity(CouponListActivity.class).setup();
        waitForHttp();
        // The head bar's right text starts the create screen.
        listScreen.get().findViewById(R.id.root_head_right_text).performClick();
        Intent create = shadowOf(listScreen.get()).getNextStartedActivity();
        CouponCreateActivity activity = Robolectric.buildActivity(CouponCreateActivity.class, create).setup().get();
        waitForHttp();
        View form = activity.findViewById(R.id.submit_coupon).getRootView();
        assertNotNull(view(form, "产品佣金为125金币（优惠券最高金额10元）"));
        // Typing 8 updates the threshold and the price preview once the answer arrives.
        view(form, "请输入金额").setText("8");
        waitForHttp();
        assertNotNull(view(form, "满200使用"));
        assertNotNull(view(form, "￥8"));
        activity.findViewById(R.id.submit_coupon).performClick();
        assertEquals("请输入优惠券的截止日期！", lastToast());

        activity.findViewById(R.id.data_coupon).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's minimum date must fall on today, compared as year-month-day through %tF,
        // and the picker opens on today's day.
        Calendar today = Calendar.getInstance(), min = Calendar.getInstance();
        min.setTimeInMillis(picker.getDatePicker().getMinDate());
        assertEquals(String.format("%tF", today), String.format("%tF", min));
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDatePicker().getDayOfMonth());
        int year = today.get(Calendar.YEAR) + 1;
        // Month 0 is January; the field shows year-1-31, so months are one-based and not
        // zero-padded.
        picker.updateDate(year, 0, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForHttp();
        assertEquals(year + "-1-31", text(form, R.id.data_coupon));
        activity.findViewById(R.id.submit_coupon).performClick();
        assertEquals("请选择优惠券图片！", lastToast());

        activity.findViewById(R.id.select_pic).performClick();
        givePicture(activity);
        activity.findViewById(R.id.submit_coupon).performClick();
        waitForHttp();
        assertTrue(activity.isFinishing());
        List<JsonObject> coupons = server.store().where("member_coupons", "member_id", "1");
        // The coupon just made is the last of member 1's coupons in the store.
        JsonObject made = coupons.get(coupons.size() - 1);
        assertRecord(made, "couponName", "18K金钻石戒指", "delMoney", "8.0", "minUsedMoney", "200", "couponNum", "10");
        // goodsPic holds the path the cover upload returned, under /files/.
        assertTrue(made.get("goodsPic").getAsString().startsWith("/files/"));
        // Pausing and resuming the list screen reloads it, and it now holds three coupons.
        listScreen.pause().resume();
        waitForHttp();
        assertEquals(3, laidOut(listScreen.get().findViewById(android.R.id.content)).getAdapter().getItemCount());
    }

    /** J35: a cover picture that cannot be sent says so. */
    @Test
    public void coverUploadWithoutNetworkSaysSo() throws Exception {
        // Built straight from extras, without going through the list screen.
        CouponCreateActivity activity = Robolectric.buildActivity(CouponCreateActivity.class, new Intent()
                .putExtra("title", "足金手镯").putExtra("commission", "12.5").putExtra("quantity", 5)
                .putExtra("rate", 0.05f).putExtra("price", "250")).setup().get();
        // Set after setup so that only the cover upload meets the failing path.
        System.setProperty("junying.server", server.url() + "/down");
        activity.findViewById(R.id.select_pic).performClick();
        givePicture(activity);
        assertEquals("网络错误", lastToast());
    }

    /** J35: with no goods named in the list answer, 添加 opens no create screen. */
    @Test
    public void noCreateScreenWithoutItsGoods() {
        // Member 2's list answer names no goods, so the head button has nothing to start.
        loginAs("2", "13800000002");
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        waitForHttp();
        activity.findViewById(R.id.root_head_right_text).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** J35: a form bound before its model is set takes typing. */
    @Test
    public void formWithoutModelTakesTyping() {
        // Inflated straight from the generated binding, with no activity and no model; the looper
        // is idled so pending binding work runs before typing.
        CouponActivityBinding binding = CouponActivityBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        shadowOf(Looper.getMainLooper()).idle();
        binding.inputField.setText("8");
        assertEquals("8", binding.inputField.getText().toString());
    }

    /** J35 rules: an amount past 80% of the commission is refused and reset to 0; no amount, no coupon; a leading dot is refused. */
    @Test
    public void amountIsCappedAtEightyPercent() {
        CouponCreateActivity activity = Robolectric.buildActivity(CouponCreateActivity.class, new Intent()
                .putExtra("title", "足金手镯").putExtra("commission", "12.5").putExtra("quantity", 5)
                .putExtra("rate", 0.05f).putExtra("price", "250")).setup().get();
        waitForHttp();
        View form = activity.findViewById(R.id.submit_coupon).getRootView();
        TextView amount = view(form, "请输入金额");
        amount.setText("10");
        waitForHttp();
        // With amount 10, the threshold shown equals the price extra 250.
        assertNotNull(view(form, "满250使用"));
        amount.setText("10.5");
        // 10.5 is past 80% of commission 12.5, which is 10.
        assertEquals("佣金比例不能超过价格的80%，请重新设置！", lastToast());
        assertEquals("0", amount.getText().toString());
        waitForHttp();
        // The reset amount 0 also reaches the price preview.
        assertNotNull(view(form, "￥0"));
        activity.findViewById(R.id.submit_coupon).performClick();
        // An amount of 0 counts as none when submitting.
        assertEquals("请输入优惠券价格", lastToast());
        amount.setText(".5");
        // A value starting with a dot is refused as it is typed.
        assertEquals("无效数据！", lastToast());
    }
}
