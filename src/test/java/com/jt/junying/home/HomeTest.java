/*
 * Exercises MainActivity's home tab, HomeGoodAdapter, the city picker and the ad window against
 * the server kept by ServerTest. Tests that need a member log in first, build MainActivity and
 * wait for HTTP before reading views. Activities started for a result are built from the recorded
 * intent, and their result is handed back by hand through the host's shadow. dot() and text() read
 * the tab badge and row text, and defaultCity() resets the static current city after every test so
 * a city picked in one test does not carry into the next.
 */
package com.jt.junying.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.MainActivity;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.GoodDetailActivity;
import com.jt.junying.activity.WebViewActivity;
import com.jt.junying.activity.LocationActivity;
import com.jt.junying.adapter.HomeGoodAdapter;
import com.jt.junying.bean.HomeBean;
import com.jt.junying.utils.AppData;
import com.jt.junying.utils.PrefUtils;
import com.jt.junying.view.dialog.AdDialogFragment;
import com.jt.junying.view.dialog.ShareDialog;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ServerTest {

    /** The dot on the 我的 tab. */
    private static int dot(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        // Returns a View visibility constant so callers compare it with VISIBLE or GONE; it needs
        // the tab at index 2 to have a custom view.
        return tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_dot).getVisibility();
    }

    private static String text(View row, int id) {
        // Fails with ClassCastException if the id is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** J6: the city's goods with banner, news flash, ad window and the new-orders dot; share button and row. */
    @Test
    public void homeTabShowsTheCityAndOpensGoods() {
        loginAs("1", "13800000001");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForHttp();
        ListView list = host.findViewById(R.id.listview);
        // The first adapter position is not a good, so the count is one more than the city's
        // goods: five stored 深圳市 goods would give 6.
        assertEquals(1 + server.store().where("goods", "cityName", "深圳市").size(), list.getCount());
        // Position 1 is the first good, the same row clicked on the next lines.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("足金福字吊坠", text(row, R.id.good_name));
        // The price shows two decimals; the yuanjia view adds ￥ and strikes the text through.
        assertEquals("1200.00", text(row, R.id.good_price));
        assertEquals("￥1280.00", text(row, R.id.yuanjia));
        assertTrue((((TextView) row.findViewById(R.id.yuanjia)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // good_del and baoyou carry the unit and label text shown here, not bare numbers.
        assertEquals("15 金币", text(row, R.id.good_del));
        assertEquals("浏览量：12", text(row, R.id.baoyou));
        assertEquals(View.VISIBLE, row.findViewById(R.id.new_product).getVisibility());
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.home_banner)).getChildCount());
        assertEquals("五一黄金节全场让利    新会员首单立减", ((TextView) host.findViewById(R.id.home_news)).getText().toString());
        // The ad window is a dialog fragment added under tag "ad", which the ad test looks up
        // later.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("ad") instanceof AdDialogFragment);
        assertEquals(View.VISIBLE, dot(host));

        row.findViewById(R.id.good_share).performClick();
        // The dialog appears only after the good's picture arrives, so this polls up to 200 HTTP
        // waits rather than one, and stops as soon as a ShareDialog is showing.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof ShareDialog); i++) {
            waitForHttp();
        }
        assertEquals("足金福字吊坠", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.link_title)).getText().toString());
        // the preview is the good's second picture (8 px wide), not the launcher icon
        ImageView preview = ShadowDialog.getLatestDialog().findViewById(R.id.link_image);
        assertEquals(8, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        // The item click opens the detail screen with goodId 1 as an int extra.
        list.performItemClick(row, 1, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("goodId", 0));
    }

    /** A good whose pictures are paths: the share takes its second picture with the host in front, as the row does. */
    @Test
    public void sharingAGoodWithPicturePathsShowsItsPicture() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson fills only the name and the two picture paths; every other field keeps its default.
        HomeBean.DataEntity.DistrictGoodsListEntity good = new Gson().fromJson(
                "{\"goodsName\": \"戒指\", \"img1\": \"/files/gold.png\", \"img2\": \"/files/ring.png\"}", HomeBean.DataEntity.DistrictGoodsListEntity.class);
        // The adapter is built on its own with a null parent; the share click works without the
        // row being attached to a list.
        new HomeGoodAdapter<>(host, Collections.singletonList(good)).getView(0, null, null).findViewById(R.id.good_share).performClick();
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof ShareDialog); i++) {
            waitForHttp();
        }
        ImageView preview = ShadowDialog.getLatestDialog().findViewById(R.id.link_image);
        assertEquals(8, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
    }

    /** J7: the home page's city opens the picker; the picked city comes back, is kept, and its goods load. */
    @Test
    public void pickedCityReloadsTheHomePage() {
        loginAs("1", "13800000001");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForHttp();
        // The city view starts the picker for a result; the shadow records that request instead of
        // running it.
        host.findViewById(R.id.home_city).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, pick.intent).setup().get();
        waitForHttp();
        // The picker's content view holds a list of groups; group 0 is the hot-city group checked
        // next.
        ListView groups = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.root_content)).getChildAt(0)).getChildAt(0);
        View group = groups.getAdapter().getView(0, null, groups);
        assertEquals("热门城市", text(group, R.id.location_text));
        ((ListView) group.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("广州市", result.getStringExtra("city"));
        // The pick is saved under select_city as well as returned in the result.
        assertEquals("广州市", PrefUtils.getString("select_city"));
        // Robolectric does not deliver results by itself, so the picker's result is passed back to
        // the host here.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, result);
        waitForHttp();
        assertEquals("广州市", ((TextView) host.findViewById(R.id.home_city)).getText().toString());
        ListView list = host.findViewById(R.id.listview);
        // The home list reloads for the new city: one more than its stored goods.
        assertEquals(1 + server.store().where("goods", "cityName", "广州市").size(), list.getCount());
    }

    @After
    public void defaultCity() {
        // Runs after every test in this class.
        AppData.currentCity = "深圳市";
    }

    /** J8: the ad window's picture opens its link, with the member, in the web view. */
    @Test
    public void adWindowOpensItsLink() {
        loginAs("1", "13800000001");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForHttp();
        AdDialogFragment ad = (AdDialogFragment) host.getSupportFragmentManager().findFragmentByTag("ad");
        ad.getView().findViewById(R.id.iv_ad_img).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        // The link in the intent gains sell_member_id of the logged-in member.
        assertEquals("http://wx.example/files/ad.html?sell_member_id=1", web.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("五一黄金节", ((TextView) page.findViewById(R.id.root_head_title)).getText().toString());
        WebView webView = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.root_content)).getChildAt(0)).getChildAt(0);
        // The page's web view loads the same path against server.url() instead of the wx.example
        // host carried in the intent.
        assertEquals(server.url() + "/files/ad.html?sell_member_id=1", shadowOf(webView).getLastLoadedUrl());
    }

    /** A good with no deduction shows its price alone; the badge needs isNew 0; no unshipped order, no dot. */
    @Test
    public void noDeductionShowsNoOriginalPrice() {
        loginAs("1", "13800000001");
        // Removing unshipped orders leaves nothing for the tab dot to show.
        server.store().remove("orders", "is_shipped", "0");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForHttp();
        ListView list = host.findViewById(R.id.listview);
        // Position 3 is the third good.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("铂金素圈戒指", text(row, R.id.good_name));
        assertEquals("1650.00", text(row, R.id.good_price));
        // The yuanjia view is empty rather than hidden.
        assertEquals("", text(row, R.id.yuanjia));
        assertEquals(View.GONE, row.findViewById(R.id.new_product).getVisibility());
        assertEquals(View.GONE, dot(host));
    }
}
