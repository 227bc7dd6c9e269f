/*
 * Tests member 1's share records list, the browse log and the standalone record view, with extra
 * records seeded in the stub server. Besides the screen tests, it supplies static helpers used
 * across this package: column reads one text view from every adapter row, pull fakes a drag on the
 * refresh view, and stateView finds the state overlays of a RootView. Several tests redirect the
 * app through the junying.server system property and restore server.url() afterwards, so any
 * request made while the property is changed goes to that address.
 */
package com.jt.junying.distribution;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jt.junying.R;
import com.google.gson.Gson;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.fragmentactivity.FragmentsActivity;
import com.jt.junying.activity.me.BrowseLogActivity;
import com.jt.junying.bean.OrderShareBean;
import com.jt.junying.sharerecord.ShareRecordView;
import com.jt.junying.view.RootView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Json;

import static com.jt.junying.distribution.DistributionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShareRecordsTest extends ServerTest {

    /** The text of view id in each row of the list, as its adapter draws them. */
    static List<String> column(View root, int listId, int id) {
        // Each row is drawn fresh from the adapter with no convert view. A list that has no
        // adapter yet gives an empty list rather than an error.
        ListView list = (ListView) root.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.add(text(adapter.getView(i, null, list), id));
        }
        return texts;
    }

    /** A pull on the refresh view: down (dy > 0) refreshes, up loads the next page. */
    static void pull(View root, int dy) {
        // Sends one ACTION_MOVE event at x 0 and y dy straight to the refresh view's onTouchEvent,
        // with no DOWN event first. The tests rely on -100 loading the next page and 100
        // refreshing.
        root.findViewById(R.id.refresh_view).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, dy, 0));
    }

    private View open(Class<? extends Activity> screen) {
        loginAs("1", "13800000001");
        View root = Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView();
        waitForHttp();
        return root;
    }

    private List<String> names(View root) {
        return column(root, R.id.expand_list_view, R.id.share_goods_name);
    }

    /**
     * Taps a sort column and returns the names after the reload that the tap triggers.
     */
    private List<String> sortBy(View root, int column) {
        root.findViewById(column).performClick();
        waitForHttp();
        return names(root);
    }

    @Test
    public void shareRecordsShowTotalsNewestFirstAndPage() {
        for (int i = 0; i < 8; i++) {
            // The old records have timestamps one apart, so 旧0 is the newest of them and 旧7 the
            // oldest. Together with the store's four records, this makes 12.
            server.store().add("share_records", Json.obj("member_id", 1, "goodsName", "旧" + i, "updateTime", 1600000000000L - i));
        }
        View root = open(FragmentsActivity.class);
        assertEquals("12", text(root, R.id.share_count));
        assertEquals("￥348.58", text(root, R.id.share_price));
        // The first page puts the store's four records, newest first, ahead of 旧0 and 旧1.
        assertEquals(Arrays.asList("银项链", "钻石戒指", "足金手镯", "珍珠耳钉", "旧0", "旧1"), names(root).subList(0, 6));
        assertEquals("￥12800", text(((ListView) root.findViewById(R.id.expand_list_view)).getAdapter()
                .getView(1, null, null), R.id.share_goods_price));
        // One pull up loads the last two records. A second pull past the end leaves the count at
        // 12, and a pull down reloads only the first page of 10.
        pull(root, -100);
        waitForHttp();
        assertEquals(12, names(root).size());
        assertEquals("旧7", names(root).get(11));
        pull(root, -100); // past the end: the list stays
        waitForHttp();
        assertEquals(12, names(root).size());
        pull(root, 100);
        waitForHttp();
        assertEquals(10, names(root).size());

        // The browse log shows the same records, newest first.
        View log = open(BrowseLogActivity.class);
        assertEquals("银项链", names(log).get(0));
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        for (int i = 0; i < 8; i++) {
            server.store().add("share_records", Json.obj("member_id", 1, "goodsName", "旧" + i, "updateTime", 1600000000000L - i));
        }
        loginAs("1", "13800000001");
        // The view is built directly on a plain activity's inflater and loads its first page when
        // it is constructed.
        ShareRecordView records = new ShareRecordView(LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get()));
        waitForHttp();
        // Appending /down to the server address makes the next-page request fail. After the
        // address is restored, the retry must ask for that same page rather than skipping it, so
        // the list ends at 12.
        System.setProperty("junying.server", server.url() + "/down");
        records.onFooterLoad(null);
        waitForHttp();
        System.setProperty("junying.server", server.url());
        records.onFooterLoad(null);
        waitForHttp();
        assertEquals(12, names(records.getView()).size());
    }

    @Test
    public void sortColumnsStartOnTheirArrowAndFlip() {
        View root = open(FragmentsActivity.class);
        // Time is chosen at the start, down: a tap flips it up.
        assertEquals(Arrays.asList("珍珠耳钉", "足金手镯", "钻石戒指", "银项链"), sortBy(root, R.id.choose_synthesize));
        assertTrue(root.findViewById(R.id.choose_time_up).isSelected());
        // Price starts up, views and commission down; a second tap flips.
        assertEquals(Arrays.asList("珍珠耳钉", "银项链", "足金手镯", "钻石戒指"), sortBy(root, R.id.choose_price));
        // Choosing another column clears the time column's selection.
        assertFalse(root.findViewById(R.id.choose_time_text).isSelected());
        assertEquals(Arrays.asList("钻石戒指", "足金手镯", "银项链", "珍珠耳钉"), sortBy(root, R.id.choose_price));
        assertTrue(root.findViewById(R.id.choose_price_down).isSelected());
        // Views and then commission start descending, and commission's second tap flips it to
        // ascending.
        assertEquals(Arrays.asList("银项链", "足金手镯", "珍珠耳钉", "钻石戒指"), sortBy(root, R.id.choose_views));
        assertEquals(Arrays.asList("钻石戒指", "足金手镯", "银项链", "珍珠耳钉"), sortBy(root, R.id.choose_commission));
        assertEquals(Arrays.asList("珍珠耳钉", "银项链", "足金手镯", "钻石戒指"), sortBy(root, R.id.choose_commission));
        assertTrue(root.findViewById(R.id.choose_commission_up).isSelected());
        // Back on time: up first.
        assertEquals(Arrays.asList("珍珠耳钉", "足金手镯", "钻石戒指", "银项链"), sortBy(root, R.id.choose_synthesize));
    }

    /** The state view (3 = no network) of the RootView around the view's content. */
    static View stateView(View root, int contentId, int state) {
        // Climbs the parents until it reaches a RootView, so the content must sit inside one; the
        // state index then picks that RootView's child.
        View view = root.findViewById(contentId);
        while (!(view instanceof RootView)) view = (View) view.getParent();
        return ((RootView) view).getChildAt(state);
    }

    @Test
    public void noRecordsShowTheEmptyHintAndNoNetworkRetries() {
        // With member 1's records gone, the no-data view shows and the list is empty.
        server.store().remove("share_records", "member_id", "1");
        View root = open(FragmentsActivity.class);
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_data).getVisibility());
        assertEquals(0, names(root).size());

        server.store().add("share_records", Json.obj("member_id", 1, "goodsName", "新"));
        // Points the app at port 1 on localhost, where the test expects the connection to fail and
        // the no-network state to show. Tapping that state after the address is restored reloads
        // the list and hides the state.
        System.setProperty("junying.server", "http://127.0.0.1:1");
        View offline = open(FragmentsActivity.class);
        View noNetwork = stateView(offline, R.id.expand_list_view, 3);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        System.setProperty("junying.server", server.url());
        noNetwork.performClick();
        waitForHttp();
        assertEquals(View.GONE, noNetwork.getVisibility());
        assertEquals(Arrays.asList("新"), names(offline));
    }

    @Test
    public void anEmptyFirstPageEmptiesTheListAndEndsThePull() {
        // root starts with a full first page and is then refreshed onto an empty one, while empty
        // starts with no records at all. After twelve records are added, a pull up on each screen
        // asks for the next page, so both show only the 2 records past the first 10.
        View root = open(FragmentsActivity.class);
        server.store().remove("share_records", "member_id", "1");
        View empty = open(FragmentsActivity.class);
        pull(root, 100);
        waitForHttp();
        assertEquals(0, names(root).size());
        for (int i = 0; i < 12; i++) server.store().add("share_records", Json.obj("member_id", 1, "goodsName", "新" + i));
        pull(root, -100);
        pull(empty, -100);
        waitForHttp();
        assertEquals(2, names(root).size());
        assertEquals(2, names(empty).size());
    }

    @Test
    public void emptyPagesAnsweredAsSuccessEndThePulls() {
        loginAs("1", "13800000001");
        ShareRecordView records = new ShareRecordView(LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get()));
        waitForHttp();
        ViewGroup refresh = (ViewGroup) records.getView().findViewById(R.id.refresh_view);
        // Gson reads this lenient JSON, with unquoted keys and single quotes, into a success code
        // with an empty record list. The result is fed straight to the view as if the server had
        // answered.
        OrderShareBean none = new Gson().fromJson("{code:'1',data:{share_record_domain_list:[]}}", OrderShareBean.class);
        // Each pull puts the view into refresh or load mode, so the empty answer that follows must
        // end that pull. The header, the first child, and the footer, the last child, both end up
        // GONE.
        pull(refresh, 100);
        records.showOrderShare(none);
        assertEquals(0, names(refresh).size());
        assertEquals(View.GONE, refresh.getChildAt(0).getVisibility());
        pull(refresh, -100);
        records.showShareResult(none);
        assertEquals(View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());
        // Waits for any request the pulls started before the test ends.
        waitForHttp();
    }
}
