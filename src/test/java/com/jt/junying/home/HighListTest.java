/*
 * Drives the high-commission zone list screen under Robolectric against the server kept by
 * ServerTest, checking paging, sorting, the empty view and the share dialog. open() starts the
 * screen through its static starter from a bare host activity, builds the recorded intent into a
 * real activity and waits for the first HTTP load. The helpers all read the screen field that
 * open() sets, so open() must run first in each test. goods() unwraps the list's
 * HeaderViewListAdapter so counts leave out the footer row, and footer() asks the outer adapter
 * for the row just past the goods.
 */
package com.jt.junying.home;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.SearchHighListActivity;
import com.jt.junying.presenter.SharePresenter;
import com.jt.junying.view.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HighListTest extends ServerTest {
    /**
     * Set by open(); null until then, so every helper below fails if called earlier.
     */
    private SearchHighListActivity screen;

    private SearchHighListActivity open() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // The shadow records the started intent instead of launching it; the next line builds the
        // screen from that intent, so the title, zone type "1" and link given here reach it.
        SearchHighListActivity.startSearchHighList(app, "高佣金专区", "1", "http://wx.example/zone");
        screen = Robolectric.buildActivity(SearchHighListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The first page arrives over HTTP; without this wait the list would still be empty.
        waitForHttp();
        return screen;
    }

    private ListAdapter goods() {
        // getAdapter returns the header/footer wrapper; the wrapped adapter's count is the goods
        // alone.
        return ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.listview)).getAdapter()).getWrappedAdapter();
    }

    private String firstName() {
        ListView list = screen.findViewById(R.id.listview);
        return ((TextView) goods().getView(0, null, list).findViewById(R.id.good_name)).getText().toString();
    }

    private View footer() {
        ListView list = screen.findViewById(R.id.listview);
        // Position equal to the goods count is the one past the last good, where this test expects
        // the footer row; with 12 goods it asks for position 12.
        return list.getAdapter().getView(goods().getCount(), null, list);
    }

    private void tap(int id) {
        // The click itself is synchronous, but any reload it starts runs over HTTP, hence the
        // wait.
        screen.findViewById(id).performClick();
        waitForHttp();
    }

    /** J12: the zone's goods by commission, ten a page until a short page; price up then down, discount down. */
    @Test
    public void highCommissionGoodsSortAndPage() {
        // Nine more zone-"1" goods join those already stored; since two pages end at 12, three
        // were there before, so the first page is full and the second is short.
        for (int i = 0; i < 9; i++) {
            server.store().add("goods", Json.obj("goodsId", 200 + i, "goodsName", "足金" + i, "cityName", "东莞市", "price", "900",
                    "delMoney", "0", "commission", 0.1, "viewNum", 0, "isNew", 0, "zoneType", "1"));
        }
        open();
        assertEquals(10, goods().getCount());
        assertEquals("铂金素圈戒指", firstName());
        // While a full page was last returned the footer stays hidden.
        assertEquals(View.GONE, footer().getVisibility());
        // a next page that fails is asked for again
        System.setProperty("junying.server", server.url() + "/down");
        screen.onFooterLoad(null);
        waitForHttp();
        System.setProperty("junying.server", server.url());
        screen.onFooterLoad(null);
        waitForHttp();
        // 10 from the first page plus 2 from the short second one; the short page shows the
        // footer.
        assertEquals(12, goods().getCount());
        assertEquals(View.VISIBLE, footer().getVisibility());
        // A sort tap reloads the list; the count of 10 after the discount tap shows each re-sort
        // restarts at the first page.
        tap(R.id.choose_price);
        assertEquals("黄金转运珠手链", firstName());
        tap(R.id.choose_price);
        assertEquals("铂金素圈戒指", firstName());
        tap(R.id.choose_discount);
        assertEquals("足金福字吊坠", firstName());
        assertEquals(10, goods().getCount());
    }

    @Test
    public void zoneWithoutGoodsShowsThePlaceholder() {
        server.store().all("goods").clear();
        open();
        // With no goods stored, the list shows its empty view instead of rows.
        assertTrue(((ListView) screen.findViewById(R.id.listview)).getEmptyView().isShown());
    }

    /** J13 through J12's web-page share: WeChat hands title, content and link on, QQ its own platform; copy link fills the clipboard. */
    @Test
    public void shareDialogSharesAndCopiesTheLink() {
        open();
        // The header's right icon opens the share dialog and sets the static share type.
        screen.findViewById(R.id.root_head_right_icon).performClick();
        assertEquals(SharePresenter.TYPE_WEB_PAGE, SharePresenter.shareType);
        ShadowDialog.getLatestDialog().findViewById(R.id.link_wechat).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // EXTRA_TEXT joins title, content and the link from open() with newlines; EXTRA_TITLE
        // names the platform.
        assertEquals("黄金集市\n买黄金我们选黄金集市!\nhttp://wx.example/zone", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("WEIXIN", sent.getStringExtra(Intent.EXTRA_TITLE));
        // Sharing dismisses the dialog, so each later share needs a fresh tap on the icon.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.root_head_right_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.click_qq).performClick();
        assertEquals("QQ", shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));
        screen.findViewById(R.id.root_head_right_icon).performClick();
        // The latest dialog is cast to ShareDialog before its copy-link view is clicked.
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.click_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds only the link passed to open().
        assertEquals("http://wx.example/zone", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
