/*
 * Drives the promotion screens against the test server. Fragments are attached to a bare
 * AppCompatActivity by host, while RankingPageView and ActivityPageView are built from an inflater
 * alone. The list helpers ask the adapter for each row instead of relying on layout. Hit counts on
 * the coupon page and ranking paths tell which request a tap or refresh sent. started checks the
 * screen a tap opens through the next intent started by the activity kept in host.
 */
package com.jt.junying.promo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.GoodDetailActivity;
import com.jt.junying.activity.ListViewActivity;
import com.jt.junying.activity.SystemNoticeActivity;
import com.jt.junying.activity.WalletActivity;
import com.jt.junying.adapter.FriendRecordAdapter;
import com.jt.junying.bean.FriendRecordBean;
import com.jt.junying.fragment.ActivityFragment;
import com.jt.junying.fragment.CouponFragment;
import com.jt.junying.fragment.OrderFragment;
import com.jt.junying.utils.FormatUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promotion pages, each in a host that Robolectric starts (nothing in the app opens them). */
public class PromoTest extends ServerTest {
    private static final String COUPON_PAGE = "/fxfront/interface/couponpage";
    private static final String RANKING = "/fxfront/shoporder/ranking";
    /**
     * Holds the activity most recently set up by host or by a test. started reads intents from it,
     * so it must be set before started is called.
     */
    private AppCompatActivity host;

    private View host(Fragment fragment) {
        // Signs in before the activity is built, so the fragment's first requests go out as member
        // 1.
        loginAs("1", "13800000001");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists when getView is read below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitForHttp();
        return fragment.getView();
    }

    /** The texts of the view id in the list's rows; headers and rows without it (the bar) are left out. */
    static List<String> column(View list, int id) {
        ListAdapter adapter = ((ListView) list).getAdapter();
        // A ListView with headers wraps its adapter. Unwrapping drops the header rows, so position
        // 0 is the first data row.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView is called with no recycled view, so each position gets a fresh row,
            // including rows that would be off screen.
            View cell = adapter.getView(i, null, (ListView) list).findViewById(id);
            if (cell != null) texts.add(((TextView) cell).getText().toString());
        }
        return texts;
    }

    static View row(View list, int position) {
        // Unlike column, this goes through the header-wrapping adapter, so positions count header
        // rows. In the coupon test, position 1 is the sticky bar that follows the single header.
        return ((ListView) list).getAdapter().getView(position, null, (ListView) list);
    }

    /** A pull on a refresh view: down (dy > 0) refreshes, up loads the next page. */
    private void pull(View refreshView, int dy) {
        // Sends a lone ACTION_MOVE with down and event times 0 and x 0, so the y offset dy is the
        // only value that varies.
        refreshView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, dy, 0));
        waitForHttp();
    }

    /** The bar's category cell at position, laid out as on screen. */
    private static TextView category(RecyclerView bar, int position) {
        // Measured exactly at 1000 by 100 so the bar creates its cells. getChildAt indexes
        // laid-out children, which match adapter positions while the first cell sits at the start.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        return (TextView) bar.getChildAt(position);
    }

    private Intent started(Class<?> screen) {
        // Takes the next intent from the host's queue, so each call consumes one start. Two
        // expected starts need two calls, in the order they happened.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Compares class names, so a different screen fails here with both names in the message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void orderFragmentShowsRegionCouponsBannersRankingFilterAndEntries() {
        OrderFragment fragment = new OrderFragment();
        View root = host(fragment);
        View coupons = root.findViewById(R.id.listview);
        assertEquals(Arrays.asList("深圳满减券", "深圳新客券"), column(coupons, R.id.coupon_name));
        assertEquals(Arrays.asList("￥50", "￥20"), column(coupons, R.id.coupon_money));
        // Only the first row's limit and time are checked; the rows follow server order.
        assertEquals("满500元可用", column(coupons, R.id.coupon_limit).get(0));
        assertEquals("2025.03.01-2025.03.31", column(coupons, R.id.coupon_time).get(0));
        assertEquals(View.VISIBLE, root.findViewById(R.id.coupon_text).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.activity_cj).getVisibility());
        ViewGroup banners = (ViewGroup) root.findViewById(R.id.linear);
        assertEquals(2, banners.getChildCount());
        // Tapping the second banner opens the goods detail with the goods, activity and state
        // values of that banner.
        banners.getChildAt(1).performClick();
        Intent detail = started(GoodDetailActivity.class);
        // A missing extra reads as the default 0, so each assert also proves the extra was put.
        assertEquals(102, detail.getIntExtra("goodId", 0));
        assertEquals(2, detail.getIntExtra("activity_id", 0));
        assertEquals(1, detail.getIntExtra("good_state", 0));
        assertEquals(View.VISIBLE, root.findViewById(R.id.order_filtrate_bt).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.order_top_image).getVisibility());

        // Counts the ranking requests so far, so the filter's effect is checked as a rise of one
        // rather than as an absolute number.
        int rankings = server.hits(RANKING);
        root.findViewById(R.id.order_filtrate_bt).performClick();
        // The filter button opens a popup. Choosing shipped and confirming must send exactly one
        // more ranking request.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.filter_state_shipped).performClick();
        popup.getContentView().findViewById(R.id.filter_confirm).performClick();
        waitForHttp();
        assertEquals(rankings + 1, server.hits(RANKING));

        // Tapping the right bar moves the pager to page 1, selects the bar and hides the filter
        // button that the left page showed.
        root.findViewById(R.id.order_right_bar).performClick();
        assertEquals(1, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(root.findViewById(R.id.order_right_bar).isSelected());
        assertEquals(View.GONE, root.findViewById(R.id.order_filtrate_bt).getVisibility());
        // Places 1 to 4 are the four rows of the first ranking page.
        assertEquals(Arrays.asList("1", "2", "3", "4"), column(root.findViewById(R.id.list_view), R.id.ranking_place));
        assertEquals(View.GONE, root.findViewById(R.id.no_data).getVisibility());
        root.findViewById(R.id.order_top_image).performClick();
        started(SystemNoticeActivity.class);
        root.findViewById(R.id.my_income_linear).performClick();
        started(WalletActivity.class);

        // A retry reloads the page on screen.
        int pages = server.hits(COUPON_PAGE);
        // With the ranking page on screen, refreshData raises the ranking count and leaves the
        // coupon page count unchanged. After the left bar is tapped, the next refreshData sends
        // one coupon page request.
        fragment.refreshData();
        waitForHttp();
        assertEquals(rankings + 2, server.hits(RANKING));
        assertEquals(pages, server.hits(COUPON_PAGE));
        root.findViewById(R.id.order_left_bar).performClick();
        fragment.refreshData();
        waitForHttp();
        assertEquals(pages + 1, server.hits(COUPON_PAGE));
    }

    @Test
    public void rankingTabsReloadTheFirstPageAndPullUpAddsOne() {
        // The page is built from the inflater of a fresh activity and not attached to host, and
        // its first load is waited for before reading.
        RankingPageView page = new RankingPageView(LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get()));
        waitForHttp();
        View root = page.getView();
        View list = root.findViewById(R.id.list_view);
        assertTrue(root.findViewById(R.id.ranking_commission).isSelected());
        assertEquals(4, column(list, R.id.ranking_place).size());
        root.findViewById(R.id.ranking_turnover).performClick();
        waitForHttp();
        // Two ranking requests: the one sent when the page was built and the one sent for the
        // turnover tab.
        assertEquals(2, server.hits(RANKING));
        assertTrue(root.findViewById(R.id.ranking_turnover).isSelected());
        assertFalse(root.findViewById(R.id.ranking_commission).isSelected());
        // An upward pull loads the next page, so the list grows to eight places, numbered on from
        // the first page.
        pull(root.findViewById(R.id.refresh_view), -100);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8"), column(list, R.id.ranking_place));
        root.findViewById(R.id.ranking_transactions).performClick();
        waitForHttp();
        assertTrue(root.findViewById(R.id.ranking_transactions).isSelected());
        assertFalse(root.findViewById(R.id.ranking_turnover).isSelected());
        // Another tab reloads only the first page, so the eight rows shrink back to four.
        assertEquals(4, column(list, R.id.ranking_place).size());
    }

    @Test
    public void activityPagesShowTheRegionCouponsAgainAfterNoNetwork() {
        View root = host(new ActivityFragment());
        assertEquals(Arrays.asList("深圳满减券", "深圳新客券"), column(root.findViewById(R.id.listview), R.id.coupon_name));
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.linear)).getChildCount());
        // A third coupon for the same city is put in the store; the downward pull must show it
        // after the two already listed.
        server.store().add("region_coupons", Json.obj("cityName", "深圳市", "couponType", 0, "couponName", "深圳周末券"));
        pull(root.findViewById(R.id.refresh_view), 100);
        assertEquals(Arrays.asList("深圳满减券", "深圳新客券", "深圳周末券"), column(root.findViewById(R.id.listview), R.id.coupon_name));

        // Points the app at a local port where nothing is expected to serve, so the
        // ActivityPageView built next comes up in its failed state.
        System.setProperty("junying.server", "http://127.0.0.1:1");
        ActivityPageView page = new ActivityPageView(LayoutInflater.from(host));
        waitForHttp();
        ViewGroup state = (ViewGroup) page.getView();
        // The real address is restored before the retry, so only the first load fails.
        System.setProperty("junying.server", server.url());
        // Taps each visible child after the first, so whichever retry view the failed state shows
        // is hit without looking it up by id.
        for (int i = 1; i < state.getChildCount(); i++) {
            if (state.getChildAt(i).getVisibility() == View.VISIBLE) state.getChildAt(i).performClick();
        }
        waitForHttp();
        // Three coupons, because the one added above is still in the store; the two banners come
        // back as well.
        assertEquals(3, column(state.findViewById(R.id.listview), R.id.coupon_name).size());
        assertEquals(2, ((ViewGroup) state.findViewById(R.id.linear)).getChildCount());
    }

    @Test
    public void couponFragmentSwitchesCategoriesInBothBarsAndLoadsMore() {
        View root = host(new CouponFragment());
        ListView list = (ListView) root.findViewById(R.id.listview);
        // Header 0 holds its own list of region coupons, while the main list's rows are the
        // coupons of the selected category.
        View head = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        assertEquals(Arrays.asList("深圳满减券", "深圳新客券"), column(head.findViewById(R.id.listview), R.id.coupon_name));
        assertEquals(Arrays.asList("足金手镯券", "黄金吊坠券"), column(list, R.id.coupon_name));
        RecyclerView top = (RecyclerView) root.findViewById(R.id.recyclerView);
        RecyclerView sticky = (RecyclerView) row(list, 1).findViewById(R.id.recyclerView);
        // Both bars share one adapter, so a selection made in one shows in the other.
        assertSame(top.getAdapter(), sticky.getAdapter());
        assertEquals("钻石", category(sticky, 1).getText().toString());
        assertTrue(category(top, 0).isSelected());

        // Tapping cell 1 in the sticky bar reloads the list with that category's single coupon and
        // moves the selection in the top bar too.
        category(sticky, 1).performClick();
        waitForHttp();
        assertEquals(Arrays.asList("钻石戒指券"), column(list, R.id.coupon_name));
        assertTrue(category(top, 1).isSelected() && !category(top, 0).isSelected());

        // Eleven coupons for category 3 are one more than the ten rows the first load shows, so
        // the pull up has a row to add.
        for (int i = 0; i < 11; i++) {
            server.store().add("region_coupons", Json.obj("cityName", "深圳市", "couponType", 1, "categoryId", 3, "couponName", "珍珠券" + i));
        }
        category(top, 2).performClick();
        waitForHttp();
        assertEquals(10, column(list, R.id.coupon_name).size());
        pull(root.findViewById(R.id.refresh_view), -100);
        // Index 10 is the eleventh row, which appears only after the pull.
        assertEquals("珍珠券10", column(list, R.id.coupon_name).get(10));
    }

    @Test
    public void couponFragmentHidesNoCouponsWhenARefreshBringsSome() {
        // With the category 1 coupons removed from the store, the first load is empty and
        // coupon_no shows.
        server.store().remove("region_coupons", "categoryId", "1");
        View root = host(new CouponFragment());
        assertEquals(View.VISIBLE, root.findViewById(R.id.coupon_no).getVisibility());
        server.store().add("region_coupons", Json.obj("cityName", "深圳市", "couponType", 1, "categoryId", 1, "couponName", "足金券"));
        // Once a coupon for that category is added, a downward pull must hide coupon_no again.
        pull(root.findViewById(R.id.refresh_view), 100);
        assertEquals(View.GONE, root.findViewById(R.id.coupon_no).getVisibility());
    }

    @Test
    public void guessListsShowActivitiesTheirRecordsByPageAndFriends() {
        // host() is not used here: ListViewActivity is built directly and kept in host, so started
        // reads its intents.
        loginAs("1", "13800000001");
        host = Robolectric.buildActivity(ListViewActivity.class).setup().get();
        waitForHttp();
        View list = host.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("猜金价赢手镯", "猜珠价赢耳钉"), column(list, R.id.name));
        assertEquals(Arrays.asList("2人", "2人"), column(list, R.id.jc_number));
        assertEquals(Arrays.asList("正在进行中", "中奖啦"), column(list, R.id.jc_state));
        // The second activity's detail link starts ListViewActivity again with listState 1. That
        // intent is then used to build the records screen.
        row(list, 1).findViewById(R.id.jc_detail).performClick();
        Intent records = started(ListViewActivity.class);
        assertEquals(1, records.getIntExtra("listState", 0));

        host = Robolectric.buildActivity(ListViewActivity.class, records).setup().get();
        waitForHttp();
        list = host.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("测试会员", "王推广"), column(list, R.id.name));
        assertEquals(Arrays.asList("￥450", "￥420"), column(list, R.id.price));
        // Only the first record shows jc_win_image.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.jc_win_image).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.jc_win_image).getVisibility());
        // Adds nine records for activity 3 with award id 0, each udpateTime one higher than the
        // last.
        for (int i = 0; i < 9; i++) {
            server.store().add("guess_records", Json.obj("guessActivityId", 3, "nickname", "新人" + i, "currentGuessPrice", "400", "udpateTime", 1741000000000L + i, "guessAwardId", 0));
        }
        pull(host.findViewById(R.id.refresh_view), 100);
        // After the refresh, the record with the largest udpateTime comes first and ten rows show,
        // one page.
        assertEquals("新人8", column(list, R.id.name).get(0));
        assertEquals(10, column(list, R.id.name).size());
        pull(host.findViewById(R.id.refresh_view), -100);
        // Eleven records in all, so the pull up adds the single remaining row at index 10.
        assertEquals(Arrays.asList("王推广"), column(list, R.id.name).subList(10, 11));

        // The friend adapter is checked on its own with a parsed one-item list.
        List<FriendRecordBean.DataEntity> friends = new Gson().fromJson("[{\"nickname\":\"小李\",\"create_time\":1741593600000}]",
                new TypeToken<List<FriendRecordBean.DataEntity>>() { }.getType());
        View friend = new FriendRecordAdapter<>(host, friends).getView(0, null, null);
        assertEquals("小李", ((TextView) friend.findViewById(R.id.friend_name)).getText().toString());
        // Comparing against FormatUtils on the same millis keeps this assert independent of the
        // time zone the test runs in.
        assertEquals(FormatUtils.formatDate(1741593600000L, "yyyy-MM-dd HH:mm:ss"),
                ((TextView) friend.findViewById(R.id.friend_time)).getText().toString());
    }
}
