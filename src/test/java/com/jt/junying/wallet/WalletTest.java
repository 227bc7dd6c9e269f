/*
 * Covers the wallet flow against the test server: the phone gate on the third main tab, binding a
 * phone with an SMS code, the wallet balance, bills by month and tab with paging and overlay
 * states, and the conversion-rate list. The bill helpers share the bills field, which each bill
 * test sets before use, and always read whichever fragment currently sits in R.id.content. pick
 * drives the date dialog and waits for the reload it triggers, so later row checks see the chosen
 * month.
 */
package com.jt.junying.wallet;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import com.jt.junying.MainActivity;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.BillActivity;
import com.jt.junying.activity.BingPhoneActivity;
import com.jt.junying.activity.ConversionrRateActivity;
import com.jt.junying.activity.WalletActivity;
import com.jt.junying.activity.fragment.BillFragment;
import com.jt.junying.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends ServerTest {

    /** J25's gate: from 我的, the wallet needs an 11-character phone, else the phone is bound first. */
    @Test
    public void walletIsBehindThePhoneGate() {
        // Ten digits, one short of the eleven the gate requires, so the first click has to go to
        // phone binding.
        loginAs("1", "1380000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        waitForHttp();
        main.findViewById(R.id.me_wallet).performClick();
        assertEquals(BingPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Writing the preference directly is enough for the next click to pass the gate, without
        // logging in again.
        PrefUtils.putString("cellphone", "13800000001");
        main.findViewById(R.id.me_wallet).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private BingPhoneActivity bindForm(String phone, String code) {
        BingPhoneActivity activity = Robolectric.buildActivity(BingPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.bind_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.bind_code)).setText(code);
        ((EditText) activity.findViewById(R.id.bind_password)).setText("654321");
        return activity;
    }

    @Test
    public void bindPhoneThenWalletShowsBalanceAndOpensBills() {
        // A null phone, so the member starts without a bound number.
        loginAs("1", null);
        BingPhoneActivity bind = bindForm("13900000002", "");
        bind.findViewById(R.id.bind_code_bt).performClick();
        waitForHttp();
        assertEquals("成功发送到手机", lastToast());
        // The countdown text is set right after sending; the 60 seconds are not advanced here.
        assertEquals("重新发送(60秒)", ((TextView) bind.findViewById(R.id.bind_code_bt)).getText().toString());
        ((EditText) bind.findViewById(R.id.bind_code)).setText(server.store().lastSms("13900000002"));
        bind.findViewById(R.id.bind_submit).performClick();
        waitForHttp();
        assertEquals("13900000002", PrefUtils.getString("cellphone"));
        assertEquals("654321", server.store().find("members", "member_id", "1").get("password").getAsString());
        assertEquals(WalletActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bind.isFinishing());

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitForHttp();
        assertEquals("128.50", ((TextView) wallet.findViewById(R.id.wallet_money)).getText().toString());
        wallet.findViewById(R.id.wallet_bill).performClick();
        assertEquals(BillActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindingNeedsTheRightCode() {
        loginAs("1", null);
        BingPhoneActivity bind = bindForm("13900000002", "");
        // An empty code is rejected before any request, so the toast is checked without waiting
        // for HTTP.
        bind.findViewById(R.id.bind_submit).performClick();
        assertEquals("请输入验证码", lastToast());
        // A code now exists on the server, so the wrong input x is rejected by the server rather
        // than by the form.
        server.store().sendSms("13900000002");
        ((EditText) bind.findViewById(R.id.bind_code)).setText("x");
        bind.findViewById(R.id.bind_submit).performClick();
        waitForHttp();
        assertEquals("验证码错误", lastToast());
        // A failed bind leaves the phone preference unset and starts no activity.
        assertNull(PrefUtils.getString("cellphone"));
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    private BillActivity bills;

    private View tab() {
        // The bill tabs are platform android.app fragments, so they are looked up through
        // getFragmentManager rather than the support manager.
        Fragment fragment = bills.getFragmentManager().findFragmentById(R.id.content);
        return fragment.getView();
    }

    /** The RootView state shown over the list: 3 no network, 4 no data, -1 the list itself. */
    private int state() {
        ViewGroup root = (ViewGroup) tab();
        // The loop starts at 1, skipping child 0; the first visible child after it decides the
        // result.
        for (int i = 1; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getVisibility() == View.VISIBLE) return i;
        }
        return -1;
    }

    private ListAdapter rows() {
        return ((ListView) tab().findViewById(R.id.list)).getAdapter();
    }

    private String row(int position, int id) {
        // A fresh row view is built with no convertView and no parent, so it reflects only the
        // adapter's current data.
        View row = rows().getView(position, null, null);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void pick(int year, int month) {
        bills.findViewById(R.id.date_chose).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so passing month 3 sets index 2; the day is always 1.
        dialog.updateDate(year, month - 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForHttp();
    }

    @Test
    public void billsByMonthAndTab() {
        loginAs("1", "13800000001");
        bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        waitForHttp();
        // Before any month is picked, the screen shows the no-data state.
        assertEquals(4, state());
        pick(2025, 3);
        assertEquals("2025年3月", ((TextView) bills.findViewById(R.id.data)).getText().toString());
        assertEquals(1, rows().getCount());
        assertEquals("提现到银行卡", row(0, R.id.bill_title));
        assertEquals("200金币", row(0, R.id.bill_value));
        // Switching tab reloads the same month, which then shows two rows.
        bills.findViewById(R.id.my_collection_brand).performClick();
        waitForHttp();
        assertEquals(2, rows().getCount());
        assertEquals("分享活动奖励", row(0, R.id.bill_title));
        assertEquals("2025-03-18 10:20", row(0, R.id.bill_time));
        pick(2025, 2);
        assertEquals(1, rows().getCount());
        assertEquals("80金币", row(0, R.id.bill_value));

        // Pointing the client at a closed local port makes the next load fail, so the no-network
        // state, index 3, must appear.
        System.setProperty("junying.server", "http://127.0.0.1:1");
        pick(2025, 3);
        assertEquals(3, state());
    }

    @Test
    public void billPagesEndWithAMessage() {
        // Eleven extra bills for March, timed from 08:11 for i = 1 to 08:21 for i = 11.
        for (int i = 1; i <= 11; i++) {
            server.store().add("bills", Json.obj("member_id", 1, "bill_type", 1, "type", "佣金", "remark", "佣金" + i,
                    "money", i, "withdraw_time", "2025-03-01 08:" + (10 + i)));
        }
        loginAs("1", "13800000001");
        bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        bills.findViewById(R.id.my_collection_brand).performClick();
        pick(2025, 3);
        // The first page holds ten rows.
        assertEquals(10, rows().getCount());
        // Two footer loads: the first brings the count to 13, the second finds nothing new, so it
        // stays at 13 and the end message is shown.
        for (int expected : new int[]{13, 13}) {
            Fragment fragment = bills.getFragmentManager().findFragmentById(R.id.content);
            ((BillFragment) fragment).onFooterLoad(null);
            // A second on the looper lets delayed footer work run before waiting for the HTTP
            // reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitForHttp();
            assertEquals(expected, rows().getCount());
        }
        assertEquals("数据加载完毕", lastToast());
    }

    /** Back on the bills after a second page: the first page once, nothing twice. */
    @Test
    public void billsAfterPagingAndResumeAreNotRepeated() {
        for (int i = 1; i <= 11; i++) {
            server.store().add("bills", Json.obj("member_id", 1, "bill_type", 1, "type", "佣金", "remark", "佣金" + i,
                    "money", i, "withdraw_time", "2025-03-01 08:" + (10 + i)));
        }
        loginAs("1", "13800000001");
        ActivityController<BillActivity> screen = Robolectric.buildActivity(BillActivity.class).setup();
        bills = screen.get();
        bills.findViewById(R.id.my_collection_brand).performClick();
        pick(2025, 3);
        ((BillFragment) bills.getFragmentManager().findFragmentById(R.id.content)).onFooterLoad(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForHttp();
        assertEquals(13, rows().getCount());
        // Pause then resume reloads from the first page, so the list must drop back to ten rows
        // rather than keep or repeat the 13.
        screen.pause().resume();
        waitForHttp();
        assertEquals(10, rows().getCount());
    }

    @Test
    public void conversionRates() {
        loginAs("1", "13800000001");
        // An empty Intent, so the activity starts with no extras.
        ConversionrRateActivity activity = Robolectric.buildActivity(ConversionrRateActivity.class, new Intent()).setup().get();
        waitForHttp();
        ListAdapter rows = ((ListView) activity.findViewById(R.id.listview)).getAdapter();
        assertEquals(2, rows.getCount());
        View first = rows.getView(0, null, null);
        assertEquals("足金吊坠", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("￥1280.00", ((TextView) first.findViewById(R.id.price)).getText().toString());
        assertEquals("75.00%", ((TextView) first.findViewById(R.id.rate)).getText().toString());
        // The second row's rate shows 0% with no decimals, unlike the 75.00% above.
        assertEquals("0%", ((TextView) rows.getView(1, null, null).findViewById(R.id.rate)).getText().toString());
    }
}
