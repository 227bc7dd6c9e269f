/*
 * Shows one member's profile and activity stats above a paged list of share records, loaded from
 * the memberSaleTwoCenter endpoint. The member id arrives in the Intent from start, is read in
 * createContentView, and is sent with every request. Paging works through a page field that
 * onRefresh resets and onLoadMore increments. fillData replaces the list on page 1 and appends on
 * later pages, and hideLoading ends the pull animation after success or error.
 */
package com.jt.junying.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.recycler.DistributionSubAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.me.DistributionCenterSubBean;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.FormatUtils;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.ImageLoader;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class DistributionCenterSubActivity extends BaseActivity implements Callback, PullLoadMoreRecyclerView.PullLoadMoreListener {
    /**
     * Key under which start stores the member id and createContentView reads it back.
     */
    public static String EXTRA_MEMBER_ID = "memberId";

    private PullLoadMoreRecyclerView refreshView;
    private DistributionSubAdapter shareRecordAdapter;

    private TextView memberNameView;
    private TextView saleGradeView;
    private TextView totalSaleView;
    private TextView yesterdayShareView;
    private TextView loginTimesView;
    private TextView totalCommissionView;
    private TextView todayShareView;
    private TextView totalTradeView;
    private ImageView headImage;

    /**
     * One-based page number. It is sent with each request and decides whether fillData replaces or
     * appends rows.
     */
    private int page = 1;
    /**
     * Replaced in createContentView. getStringExtra returns null when the extra is absent, so the
     * initial empty string does not survive a missing id.
     */
    private String memberId = "";

    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, DistributionCenterSubActivity.class);
        intent.putExtra(EXTRA_MEMBER_ID, memberId);
        context.startActivity(intent);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_distribution_center_sub, null);

        // Must be read before initViews, because initViews calls loadData, which sends memberId.
        memberId = getIntent().getStringExtra(EXTRA_MEMBER_ID);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        refreshView = (PullLoadMoreRecyclerView) view.findViewById(R.id.refresh_view);
        refreshView.setOnPullLoadMoreListener(this);
        refreshView.setLinearLayout();

        initAdapter();
        refreshView.setAdapter(shareRecordAdapter);

        memberNameView = (TextView) view.findViewById(R.id.member_name);
        saleGradeView = (TextView) view.findViewById(R.id.sale_grade_name);
        totalSaleView = (TextView) view.findViewById(R.id.total_sale_money);
        yesterdayShareView = (TextView) view.findViewById(R.id.yesterday_share_times);
        loginTimesView = (TextView) view.findViewById(R.id.login_times);
        todayShareView = (TextView) view.findViewById(R.id.today_share_times);
        totalTradeView = (TextView) view.findViewById(R.id.total_trade_times);
        totalCommissionView = (TextView) view.findViewById(R.id.total_sale_commission);
        headImage = (ImageView) view.findViewById(R.id.iv_head);

        loadData();
    }

    private void initAdapter() {
        shareRecordAdapter = new DistributionSubAdapter(this);
    }

    @Override
    public String getHeadTitle() {
        return "我的推广员";
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        // The page is advanced before the request, and onError leaves it advanced.
        loadData();
    }

    private void loadData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // Uses the member id from the Intent, not the one in UserSession, so the stats are for the
        // member who was tapped.
        params.put("member_id", memberId);
        params.put("page", String.valueOf(page));
        params.put("page_num", "10");
        HttpUtils.post("http://wx.mall.example/fxfront/member/memberSaleTwoCenter?appid=APPID", params,
                new CallbackAdapter(this, "http://wx.mall.example/fxfront/member/memberSaleTwoCenter?appid=APPID",
                        DistributionCenterSubBean.class));
    }

    @Override
    public void onSuccess(Object object, String api) {
        hideLoading();

        // Only responses tagged with this endpoint's URL are cast to DistributionCenterSubBean.
        if ("http://wx.mall.example/fxfront/member/memberSaleTwoCenter?appid=APPID".equals(api)) {
            fillData(((DistributionCenterSubBean) object).getData());
        }
    }

    private void fillData(DistributionCenterSubBean.DataBean data) {
        memberNameView.setText(data.getMember_name());
        saleGradeView.setText(data.getSale_grade_name());
        totalSaleView.setText(FormatUtils.fromHtmlWithSuffix(data.getTotal_sale_money() + "", "元"));
        yesterdayShareView.setText(FormatUtils.fromHtmlWithSuffix(data.getYesterday_share_times() + "", "款"));
        totalTradeView.setText(FormatUtils.fromHtmlWithSuffix(data.getTotal_trade_times() + "", "单"));
        loginTimesView.setText(FormatUtils.fromHtmlWithSuffix(data.getLogin_times() + "", "次"));
        // Shown ×10 and truncated, as in the parent screen: 5.56 becomes 55.6, shown as 55 金币.
        totalCommissionView.setText(FormatUtils.fromHtmlWithSuffix((int) (data.getTotal_sale_commission() * 10.0) + "", "金币"));
        todayShareView.setText(FormatUtils.fromHtmlWithSuffix(data.getToday_share_times() + "", "款"));
        ImageLoader.getInstance().display(headImage, data.getMember_pic());

        // A refresh or the first load replaces the records; later pages are appended.
        if (page == 1) {
            shareRecordAdapter.setRecords(data.getShareRecordlist());
        } else {
            shareRecordAdapter.addRecords(data.getShareRecordlist());
        }
    }

    /**
     * Runs for both success and error, so refreshView.setPullLoadMoreCompleted() is called after every request.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshView.setPullLoadMoreCompleted();
    }

    @Override
    public void onError(Exception exception, String api) {
        // Errors only end the loading state; the data already on screen stays.
        hideLoading();
    }
}
