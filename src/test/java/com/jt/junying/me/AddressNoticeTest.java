/*
 * Covers the consignee address list, the address editor and the system notice list, all backed by
 * the server's store. Every test runs with member 1 logged in by the @Before method. state() reads
 * one consignee's recipient_state from the store, where "1" marks the default address and "0" any
 * other. row() lays the RecyclerView out before reading a row, and save() fills the editor,
 * optionally confirms the region dialog, saves and returns the editor so the caller can check
 * whether it finished.
 */
package com.jt.junying.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.ConsigneeAddressActivity;
import com.jt.junying.activity.EditAddressActivity;
import com.jt.junying.activity.SystemNoticeActivity;
import com.jt.junying.adapter.ConsigneeAdapter;
import com.jt.junying.fragment.NoticeState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressNoticeTest extends ServerTest {
    @Before
    public void login() {
        loginAs("1", "13800000001");
    }

    private String state(int id) {
        // The id is looked up as a string, so both 1 and "1" stored ids match the same way the
        // tests below expect.
        return server.store().find("consignees", "recipient_id", "" + id).get("recipient_state").getAsString();
    }

    private static View row(RecyclerView list, int i, int id) {
        // A RecyclerView has no child views until measured and laid out; 480x2000 fits every row
        // here, so child i matches adapter position i.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(i).findViewById(id);
    }

    private EditAddressActivity save(Intent edit, String name, String phone, String detail, boolean region) {
        EditAddressActivity e = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        ((EditText) e.findViewById(R.id.address_name)).setText(name);
        ((EditText) e.findViewById(R.id.address_phone)).setText(phone);
        ((EditText) e.findViewById(R.id.address_detail)).setText(detail);
        if (region) {
            e.findViewById(R.id.address_region).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.area_ok).performClick();
        }
        // Returns whether or not saving worked; a finished editor means the save was accepted.
        e.findViewById(R.id.address_save).performClick();
        waitForHttp();
        return e;
    }

    @Test
    public void addressesListSetDefaultDeleteEditAndAdd() {
        ActivityController<ConsigneeAddressActivity> c = Robolectric.buildActivity(ConsigneeAddressActivity.class).setup();
        ConsigneeAddressActivity a = c.get();
        waitForHttp();
        ViewGroup rootView = (ViewGroup) ((ViewGroup) a.findViewById(R.id.root_content)).getChildAt(0);
        RecyclerView list = (RecyclerView) rootView.getChildAt(0);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first consignee is the default on load.
        assertTrue(row(list, 0, R.id.consignee_choose).isSelected());

        // Choosing row 1 sets consignee 2 to state 1 and consignee 1 to 0 on the server.
        row(list, 1, R.id.consignee_choose).performClick();
        waitForHttp();
        assertEquals("0 1", state(1) + " " + state(2));
        assertTrue(!row(list, 0, R.id.consignee_choose).isSelected() && row(list, 1, R.id.consignee_choose).isSelected());

        // Deletes consignee 1, which is no longer the default.
        row(list, 0, R.id.consignee_delete).performClick();
        waitForHttp();
        assertEquals("删除成功", lastToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, server.store().all("consignees").size());

        row(list, 0, R.id.consignee_edit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        // Editing without touching the region keeps the stored 北京市 and 朝阳区 and the default state
        // 1.
        assertTrue(save(edit, "李四", "13900000009", "建国路9号", false).isFinishing());
        assertEquals("保存成功", lastToast());
        JsonObject edited = server.store().find("consignees", "recipient_id", "2");
        assertEquals("13900000009 北京市 朝阳区 建国路9号 1", edited.get("phone").getAsString() + " " + edited.get("city").getAsString() + " "
                + edited.get("area").getAsString() + " " + edited.get("address").getAsString() + " " + edited.get("recipient_state"));

        a.findViewById(R.id.root_head_right_text).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        // An empty detail is rejected: the editor stays open and shows a toast; the same add
        // intent is reused for the retry.
        assertTrue(!save(add, "王五", "13700000007", "", true).isFinishing());
        assertEquals("请填写完整的收货信息", lastToast());
        assertTrue(save(add, "王五", "13700000007", "深南大道7号", true).isFinishing());
        // Pausing and resuming the list screen makes it fetch the addresses again, picking up the
        // new one.
        c.pause().resume();
        waitForHttp();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("广东省深圳市南山区深南大道7号", ((TextView) row(list, 1, R.id.consignee_address)).getText().toString());
    }

    @Test
    public void afterADeleteTheListShowsTheDefaultTheServerHolds() {
        // A third, non-default consignee makes three rows.
        server.store().add("consignees", Json.obj("recipient_id", 3, "member_id", 1, "recipients", "王五", "recipient_state", 0));
        ConsigneeAddressActivity a = Robolectric.buildActivity(ConsigneeAddressActivity.class).setup().get();
        waitForHttp();
        RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.root_content)).getChildAt(0)).getChildAt(0);
        row(list, 1, R.id.consignee_choose).performClick();
        waitForHttp();
        // Deleting consignee 3 after making consignee 2 the default must leave row 1 still chosen,
        // as the server holds it.
        row(list, 2, R.id.consignee_delete).performClick();
        waitForHttp();
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(!row(list, 0, R.id.consignee_choose).isSelected() && row(list, 1, R.id.consignee_choose).isSelected());
    }

    @Test
    public void aRecycledRowShowsOnlyTheChosenAddressAsChosen() {
        ConsigneeAddressActivity a = Robolectric.buildActivity(ConsigneeAddressActivity.class).setup().get();
        waitForHttp();
        RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.root_content)).getChildAt(0)).getChildAt(0);
        ConsigneeAdapter adapter = (ConsigneeAdapter) list.getAdapter();
        // Binding one holder to several positions checks that binding clears the chosen mark as
        // well as setting it.
        ConsigneeAdapter.ConsigneeViewHolder holder = adapter.createHolder(list, 0);
        View choose = holder.itemView.findViewById(R.id.consignee_choose);
        adapter.bindHolder(holder, 0);
        assertTrue(choose.isSelected());
        adapter.bindHolder(holder, 1);
        assertTrue(!choose.isSelected());
        // The holder was last bound to position 1, so this click makes consignee 2 the default.
        choose.performClick();
        waitForHttp();
        adapter.bindHolder(holder, 0);
        assertTrue(!choose.isSelected());
        adapter.bindHolder(holder, 1);
        assertTrue(choose.isSelected());
    }

    @Test
    public void noticesPageMarkReadAndSetTheReadFlag() {
        // Nine more articles join three stored ones: a page of 10, then 2, then nothing, ending at
        // 12.
        for (int i = 4; i <= 12; i++) {
            server.store().add("articles", Json.obj("article_id", i, "category_id", 1, "title", "通知" + i, "content", "内容", "add_time", "2023-01-" + (10 + i)));
        }
        // The static flag is reset so the assertion below shows that loading the notices sets it.
        NoticeState.readFlag = 0;
        SystemNoticeActivity a = Robolectric.buildActivity(SystemNoticeActivity.class).setup().get();
        waitForHttp();
        ListView list = (ListView) a.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(1, NoticeState.readFlag);
        a.onFooterLoad(null);
        waitForHttp();
        assertEquals(12, list.getAdapter().getCount());
        // Once the short page is in, another request adds no rows.
        a.onFooterLoad(null);
        waitForHttp();
        assertEquals(12, list.getAdapter().getCount());

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("春节发货安排", ((TextView) first.findViewById(R.id.notice_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.notice_unread).getVisibility());
        // Opening the first notice records article 3 as read for member 1 and hides its unread
        // mark.
        list.performItemClick(first, 0, 0);
        waitForHttp();
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.notice_unread).getVisibility());
        assertEquals("3", server.store().where("article_reads", "member_id", "1").get(0).get("article_id").getAsString());
    }
}
