/*
 * Drives the member profile, merchant application and settings screens under Robolectric against
 * the test server from ServerTest, logged in as member 1 before each test. Each test builds a
 * screen and acts through its views, popups and dialogs. It then calls waitForHttp and checks both
 * the shown text and the server's stored member or company record. Helpers open the profile with
 * fixed extras, read a TextView, tap a row of the newest popup window and commit an inline edit.
 * Picture results are handed back with receiveResult in the same order the screens start their
 * album, camera and crop activities.
 */
package com.jt.junying.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.AboutActivity;
import com.jt.junying.activity.BecomeShopActivity;
import com.jt.junying.activity.ConsigneeAddressActivity;
import com.jt.junying.activity.SetUpActivity;
import com.jt.junying.activity.UserInfoActivity;
import com.jt.junying.utils.BitmapFileSaver;
import com.jt.junying.utils.ImageChooser;
import com.jt.junying.view.chooseimage.ChooseImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ServerTest {
    @Before
    public void login() {
        // Member id 1 matches the record member() reads, so changes the screens send can be
        // checked in the store.
        loginAs("1", "13800000001");
    }

    /**
     * Reads the member 1 record from the server store; the assertions compare it with what the
     * screen shows.
     */
    private JsonObject member() {
        return server.store().find("members", "member_id", "1");
    }

    /** The profile screen as the member centre's edit_info opens it. */
    private UserInfoActivity openProfile() {
        // The staff number JY000001 and district 1991 given here are the values later tests expect
        // to remain after a refused or failed change; sex 1 is shown as 男性.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("member_pic", "http://images.example/files/member_pic.png").putExtra("sex", 1)
                .putExtra("member_name", "测试会员").putExtra("district_id", 1991).putExtra("staff_id", "JY000001");
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void popupRow(int row) {
        // Takes the popup window the application showed most recently and clicks the child of
        // base_lieaner at the given index, counting from 0, so the popup must be opened just
        // before the call.
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.base_lieaner);
        rows.getChildAt(row).performClick();
    }

    /** Types into an inline edit and presses Done. */
    private static void type(Activity a, int id, String value) {
        EditText edit = (EditText) a.findViewById(id);
        edit.setText(value);
        // The value is committed through the Done action, so the screen's editor-action handling
        // runs.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void profileChangesReachTheServerAndShow() {
        UserInfoActivity a = openProfile();
        // District id 1991 from the extras is shown as province, city and district names.
        assertEquals("广东省 深圳市 南山区", text(a, R.id.user_district));
        assertEquals("男性", text(a, R.id.user_sex));

        a.findViewById(R.id.user_name_linear).performClick();
        type(a, R.id.user_name_edit, "小明");
        a.findViewById(R.id.user_sex_linear).performClick();
        // Row 1 of the sex popup picks the value shown as 女性 and stored as sex 2.
        popupRow(1);
        a.findViewById(R.id.user_staff_linear).performClick();
        // JY12345678 has ten characters, enough to bring up the password dialog used next.
        type(a, R.id.user_staff_edit, "JY12345678");
        Dialog pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.password)).setText("123456");
        pass.findViewById(R.id.version_confirm).performClick();
        a.findViewById(R.id.user_district_linear).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        ((NumberPicker) area.findViewById(R.id.area_area)).setValue(1);
        area.findViewById(R.id.area_ok).performClick();
        // All the changes are awaited together, and the last toast is the one for the staff number
        // change.
        waitForHttp();
        assertEquals("工号修改成功", lastToast());
        assertEquals("小明 女性 JY12345678 广东省 深圳市 福田区", text(a, R.id.user_name) + " " + text(a, R.id.user_sex) + " "
                + text(a, R.id.user_staff) + " " + text(a, R.id.user_district));
        // The stored record confirms each change: the name, sex 2, the staff number and district
        // 1992.
        assertEquals("小明 2 JY12345678 1992", member().get("member_name").getAsString() + " " + member().get("sex")
                + " " + member().get("staff_id").getAsString() + " " + member().get("district_id"));

        // avatar from the album, cropped square, uploaded
        a.findViewById(R.id.user_image).performClick();
        // Row 1 of the avatar popup starts the album picker, whose answer is handed back under
        // select_result.
        popupRow(1);
        ShadowActivity shadow = shadowOf(a);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList("/sdcard/me.jpg"))));
        // The chosen path goes to a crop activity as a file URI, and the crop is answered with a
        // 5×5 bitmap under data.
        Intent crop = shadow.getNextStartedActivity();
        assertEquals("file:///sdcard/me.jpg", crop.getDataString());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888)));
        waitForHttp();
        // After the cropped bitmap is uploaded, member_pic no longer holds the URL passed in the
        // extras.
        assertNotEquals("http://images.example/files/member_pic.png", member().get("member_pic").getAsString());
    }

    /** A blank nickname is refused; a staff number under 8 characters is dropped; a wrong password is refused. */
    @Test
    public void nicknameAndStaffNumberRules() {
        UserInfoActivity a = openProfile();
        a.findViewById(R.id.user_name_linear).performClick();
        // Input of two spaces counts as empty.
        type(a, R.id.user_name_edit, "  ");
        assertEquals("昵称不能为空", lastToast());
        a.findViewById(R.id.user_staff_linear).performClick();
        // Six characters: no password dialog appears and the shown staff number stays JY000001.
        type(a, R.id.user_staff_edit, "JY1234");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("JY000001", text(a, R.id.user_staff));
        a.findViewById(R.id.user_staff_linear).performClick();
        type(a, R.id.user_staff_edit, "JY12345678");
        Dialog pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.password)).setText("654321");
        pass.findViewById(R.id.version_confirm).performClick();
        waitForHttp();
        assertEquals("密码错误", lastToast());
        assertEquals("JY000001", text(a, R.id.user_staff));
        // The server record keeps both the old name and the old staff number.
        assertEquals("测试会员 JY000001", member().get("member_name").getAsString() + " " + member().get("staff_id").getAsString());
    }

    /** A staff number sent without a network is not shown as saved. */
    @Test
    public void staffNumberWithoutNetworkSaysSo() {
        UserInfoActivity a = openProfile();
        // Points the junying.server property at a path under the test server after the screen has
        // opened, so only the later staff request is affected; the expected result is the network
        // error toast.
        System.setProperty("junying.server", server.url() + "/down");
        a.findViewById(R.id.user_staff_linear).performClick();
        type(a, R.id.user_staff_edit, "JY12345678");
        Dialog pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.password)).setText("123456");
        pass.findViewById(R.id.version_confirm).performClick();
        waitForHttp();
        assertEquals("网络错误", lastToast());
        assertEquals("JY000001", text(a, R.id.user_staff));
    }

    /** An avatar from the album goes up only once cropped; a cancelled crop sends nothing. */
    @Test
    public void avatarIsSentOnlyAfterTheCrop() {
        UserInfoActivity a = openProfile();
        a.findViewById(R.id.user_image).performClick();
        popupRow(1);
        ShadowActivity shadow = shadowOf(a);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture("me.jpg")))));
        // The crop is cancelled with no data, and afterwards the upload path must show no hits.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        waitForHttp();
        assertEquals(0, server.hits("/fxfront/member/uploadmemberpic"));
    }

    private static String picture(String name) {
        // Saves a 6×6 bitmap under the given name through BitmapFileSaver and returns the saved
        // file's path, so later steps read a real picture.
        return BitmapFileSaver.saveBitmap(Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888), name).getPath();
    }

    @Test
    public void becomeMerchantWithUpToFourPhotos() throws Exception {
        BecomeShopActivity a = Robolectric.buildActivity(BecomeShopActivity.class).setup().get();
        RecyclerView photos = (RecyclerView) a.findViewById(R.id.recyclerView);
        // Submitting before the shop name and phone are filled is refused.
        a.findViewById(R.id.shop_submit).performClick();
        waitForHttp();
        assertEquals("请填写店铺名称和联系电话", lastToast());

        ShadowActivity shadow = shadowOf(a);
        photos.getChildAt(0).performClick();
        popupRow(1);
        Intent album = shadow.getNextStartedActivity();
        // The album is started with a limit of four pictures.
        assertEquals(4, album.getIntExtra(ChooseImageActivity.EXTRA_LIMIT, 0));
        // This screen reads the album answer under paths, not the select_result key the profile
        // uses; three files fill three of the four places.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths",
                new ArrayList<>(Arrays.asList(picture("a.jpg"), picture("b.jpg"), picture("c.jpg")))));
        photos.getChildAt(0).performClick();
        // DeviceMediaStore is installed before row 0 is tapped, which takes the
        // ImageChooser.TEMP_URI route instead of the album.
        DeviceMediaStore.install();
        popupRow(0);
        // A picture is saved under the file name of TEMP_URI so that one is there when the empty
        // OK result comes back.
        picture(new File(ImageChooser.TEMP_URI.getPath()).getName());
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // The three album pictures plus this one make four items.
        assertEquals(4, photos.getAdapter().getItemCount());

        ((EditText) a.findViewById(R.id.shop_name)).setText("金店");
        ((EditText) a.findViewById(R.id.shop_tel)).setText("075500000000");
        ((EditText) a.findViewById(R.id.shop_main_product)).setText("黄金");
        Thread.sleep(600); // taps within 500 ms of the last submit are dropped
        a.findViewById(R.id.shop_submit).performClick();
        waitForHttp();
        assertEquals("提交成功", lastToast());
        assertTrue(a.isFinishing());
        // The first stored company holds the form's values, the city 深圳市 and four images.
        JsonObject company = server.store().all("companies").get(0);
        assertEquals("深圳市 金店 黄金 4", company.get("city").getAsString() + " " + company.get("shop_name").getAsString()
                + " " + company.get("main_product").getAsString() + " " + company.getAsJsonArray("images").size());
    }

    @Test
    public void settingsLeadToAddressesAndAbout() {
        SetUpActivity set = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        set.findViewById(R.id.set_address).performClick();
        // The address row starts ConsigneeAddressActivity.
        assertEquals(ConsigneeAddressActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        set.findViewById(R.id.set_about).performClick();
        Intent about = shadowOf(set).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The about screen is built from the very intent the settings screen started.
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        a.findViewById(R.id.gongzhonghao).performClick();
        assertEquals("复制成功", lastToast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping gongzhonghao copies junyingyunshang to the clipboard as well as showing the
        // toast.
        assertEquals("junyingyunshang", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
