/*
 * Exercises the 我的 tab's MeFragment inside MainActivity: member details, the entries that open
 * other screens, sharing, the service call dialog and the header background picker. openMe() must
 * run first: it sets member 1's sale_grade to 0 in the store, logs in, builds MainActivity through
 * a kept controller, selects tab 2 and stores the fragment's view. Tests change the stored member
 * afterwards and pause and resume the controller to make the fragment fetch again. click() returns
 * the intent the click started, or null if none.
 */
package com.jt.junying.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jt.junying.MainActivity;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.*;
import com.jt.junying.activity.fragmentactivity.*;
import com.jt.junying.activity.me.*;
import com.jt.junying.activity.product.CouponListActivity;
import com.jt.junying.fragment.MeFragment;
import com.jt.junying.fragment.NoticeState;
import com.jt.junying.presenter.NetworkUtils;
import com.jt.junying.view.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberCentreTest extends ServerTest {
    /**
     * Kept so a test can pause and resume the activity to make the fragment reload.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View me;

    /** Logs member 1 (not a distributor) in, starts the app and opens the 我的 tab. */
    private void openMe() {
        // The stored member row is edited in place; the change is what the app receives on its
        // next fetch.
        member().addProperty("sale_grade", 0);
        loginAs("1", "13800000001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        waitForHttp();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If no MeFragment is attached, me stays null and every helper fails.
            if (f instanceof MeFragment) me = f.getView();
        }
    }

    private Intent click(int id) {
        me.findViewById(id).performClick();
        // Reading the next started intent consumes it, so each click checks only its own screen.
        return shadowOf(main).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    private JsonObject member() {
        return server.store().find("members", "member_id", "1");
    }

    @Test
    public void memberCentreShowsTheMemberAndOpensEachScreen() {
        // With the flag at 0 the notice mark is shown.
        NoticeState.readFlag = 0;
        openMe();
        assertEquals("测试会员", text(R.id.user_name));
        assertEquals("128.50", text(R.id.user_money));
        assertEquals("3张", text(R.id.user_collec));
        assertEquals(View.VISIBLE, me.findViewById(R.id.user_share).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.my_distribution_center_linear).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.notice_read).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.dot).getVisibility());
        View tabDot = ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).getCustomView().findViewById(R.id.tab_dot);
        assertEquals(View.VISIBLE, tabDot.getVisibility());

        // ids and screens are parallel arrays: clicking ids[i] must start screens[i].
        int[] ids = {R.id.me_wallet, R.id.me_become_shop_linear, R.id.notice_image, R.id.user_setup, R.id.ll_coupom,
                R.id.my_share_linear, R.id.my_product, R.id.my_since_linear, R.id.my_orders_linear};
        Class<?>[] screens = {WalletActivity.class, BecomeShopActivity.class, SystemNoticeActivity.class, SetUpActivity.class,
                CouponListActivity.class, FragmentsActivity.class, ProductManagerActivity.class, SinceScaneActivity.class,
                OrdersActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), click(ids[i]).getComponent().getClassName());
        }
        Intent edit = click(R.id.edit_info);
        assertEquals(UserInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the member's staff id, district and sex as extras.
        assertEquals("JY000001", edit.getStringExtra("staff_id"));
        assertEquals(1991, edit.getIntExtra("district_id", 0));
        assertEquals(1, edit.getIntExtra("sex", 0));

        me.findViewById(R.id.user_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Opening the share dialog sets the static record state to loading.
        assertEquals(NetworkUtils.STATE_LOADING, NetworkUtils.recordState);

        me.findViewById(R.id.my_service).performClick();
        AlertDialog service = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("4000000000", ((TextView) service.findViewById(R.id.message)).getText().toString());
        // Confirming the service dialog dials the number shown, as a tel: URI.
        service.findViewById(R.id.pop_certain).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** A distributor (sale grade 1) gets the distribution centre instead of the share entry; read notices clear the marks. */
    @Test
    public void saleGradeAndReadNoticesChangeTheEntries() {
        // With the flag at 1 the notice mark is hidden.
        NoticeState.readFlag = 1;
        openMe();
        assertEquals(View.GONE, me.findViewById(R.id.notice_read).getVisibility());
        member().addProperty("sale_grade", 1);
        // Member 1 reads articles 1 to 3 and becomes grade 1; the resume below must refetch both.
        for (int i = 1; i <= 3; i++) server.store().add("article_reads", Json.obj("member_id", "1", "article_id", "" + i));
        controller.pause().resume();
        waitForHttp();
        assertEquals(View.GONE, me.findViewById(R.id.user_share).getVisibility());
        assertEquals(DistributionCenterActivity.class.getName(), click(R.id.my_distribution_center_linear).getComponent().getClassName());
        assertEquals(View.GONE, me.findViewById(R.id.dot).getVisibility());
        View tabDot = ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).getCustomView().findViewById(R.id.tab_dot);
        assertEquals(View.GONE, tabDot.getVisibility());
    }

    @Test
    public void headerBackgroundFromPresetCameraOrAlbumIsCroppedAndUploaded() {
        openMe();
        me.findViewById(R.id.iv_head_bg).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup presets = (ViewGroup) popup.getContentView().findViewById(R.id.sv_ll_content);
        // Six preset backgrounds; picking the third selects it and uploads it, storing a /files/
        // path in back_pic.
        assertEquals(6, presets.getChildCount());
        presets.getChildAt(2).findViewById(R.id.iv_bg).performClick();
        assertTrue(presets.getChildAt(2).isSelected());
        waitForHttp();
        String preset = member().get("back_pic").getAsString();
        assertTrue(preset.contains("/files/"));

        // the album: pick, crop, upload
        ViewGroup labels = (ViewGroup) popup.getContentView().findViewById(R.id.base_lieaner);
        // Label 1 opens the album; its result lists the chosen paths under select_result.
        labels.getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent album = shadow.getNextStartedActivity();
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new java.util.ArrayList<>(java.util.Collections.singletonList("/sdcard/a.jpg"))));
        Intent crop = shadow.getNextStartedActivity();
        // The crop intent points at the chosen file as a file: URI.
        assertEquals("file:///sdcard/a.jpg", crop.getDataString());
        Bitmap cropped = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The crop result carries the bitmap under "data"; uploading it replaces the stored
        // back_pic.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitForHttp();
        assertNotEquals(preset, member().get("back_pic").getAsString());

        // the camera: capture, crop the photo
        DeviceMediaStore.install();
        me.findViewById(R.id.iv_head_bg).performClick();
        // Label 0 opens the camera, which is expected to return through ACTION_IMAGE_CAPTURE.
        labels.getChildAt(0).performClick();
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's result intent is empty; the crop step still starts from the file handed to
        // the camera.
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals("com.android.camera.action.CROP", shadow.getNextStartedActivity().getAction());
    }
}
