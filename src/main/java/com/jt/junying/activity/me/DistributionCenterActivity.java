/*
 * Shows a member's distribution centre: their profile and sales totals at the top and a paged list
 * of sub-members below, loaded from the memberSaleCenter endpoint for the member id in
 * UserSession. initViews wires up the pull-to-refresh list and starts the first load. Pull
 * gestures reset or advance the page counter and reload. onSuccess fills the header and either
 * replaces or appends to the list, depending on the page. hideLoading runs on both success and
 * error and ends the pull animation. Tapping a sub-member opens DistributionCenterSubActivity, and
 * the QR button shows a referral QR code with a share action.
 */
package com.jt.junying.activity.me;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.callback.ItemClickListener;
import com.jt.junying.adapter.recycler.DistributionCenterAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.ShareData;
import com.jt.junying.bean.me.DistributionCenterBean;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.FormatUtils;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.QrCodeUtils;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.UserSession;
import com.jt.junying.view.dialog.ShareDialog;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 分销中心 activity
 */
public class DistributionCenterActivity extends BaseActivity implements View.OnClickListener,
        ItemClickListener<DistributionCenterBean.DataBean.SubMemberListBean>, Callback, PullLoadMoreRecyclerView.PullLoadMoreListener {


    private PullLoadMoreRecyclerView refreshView;
    private DistributionCenterAdapter memberAdapter;
    private AlertDialog.Builder shareDialogBuilder;

    private TextView memberNameView;
    private TextView saleGradeView;
    private TextView totalSaleView;
    private TextView totalCommissionView;
    private TextView subMemberCountView;
    private TextView yesterdayNewCountView;
    private TextView todayNewCountView;
    private ImageView headImage;

    /**
     * One-based page number sent to the server. onRefresh resets it to 1, onLoadMore increments
     * it, and fillData uses it to choose between replacing and appending list rows.
     */
    private int page = 1;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_distribution_center, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        view.findViewById(R.id.show_qr).setOnClickListener(this);

        refreshView = (PullLoadMoreRecyclerView) view.findViewById(R.id.refresh_view);
        refreshView.setOnPullLoadMoreListener(this);
        refreshView.setLinearLayout();

        initAdapter();
        refreshView.setAdapter(memberAdapter);

        memberNameView = (TextView) view.findViewById(R.id.member_name);
        saleGradeView = (TextView) view.findViewById(R.id.sale_grade_name);
        totalSaleView = (TextView) view.findViewById(R.id.total_sale_money);
        totalCommissionView = (TextView) view.findViewById(R.id.total_sale_commission);
        subMemberCountView = (TextView) view.findViewById(R.id.sub_memeber_count);
        yesterdayNewCountView = (TextView) view.findViewById(R.id.yesterday_new_memeber_count);
        todayNewCountView = (TextView) view.findViewById(R.id.today_new_memeber_count);
        headImage = (ImageView) view.findViewById(R.id.iv_head);

        // The first request starts while the content view is being created, which is why
        // onLoadData is left empty.
        loadData();
    }

    /**
     * A new dialog, QR bitmap and builder are created on every call, so each tap shows a fresh
     * dialog.
     */
    private void showShareDialog() {
        View shareDialogView = getLayoutInflater().inflate(R.layout.dialog_show_qr, null);
        final View shareImageView = shareDialogView.findViewById(R.id.dg_seng_img);

        shareDialogBuilder = new android.app.AlertDialog.Builder(this);
        shareDialogBuilder.setView(shareDialogView);

        // The int casts truncate: on a screen 1080 px wide, the content is 805 px wide (1080 ×
        // 0.746 = 805.68) and 777 px high (1080 × 0.72 = 777.6).
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (ScreenUtil.getScreenWidth() * 0.746),
                (int) (ScreenUtil.getScreenWidth() * 0.72));


        // The QR code encodes the referral link with the member id as rec_id and is drawn at half
        // the screen size, for example 540 × 960 px on a 1080 × 1920 screen.
        Bitmap qrCode = QrCodeUtils.createQrCode("http://wx.mall.example/shop/agent/index?rec_id=" + UserSession.getMemberId(),
                ScreenUtil.getScreenWidth() / 2, ScreenUtil.getScreenHeight() / 2);

        final ShareData data = new ShareData();
        data.setBitmap(qrCode);

        // this inside the lambda is the activity, so ShareDialog gets the activity as its context.
        // The share carries the app icon, the two texts and the same referral link as the QR code.
        shareImageView.setOnClickListener(v -> {
            ShareData shareData = new ShareData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                    "注册下载app即可快速挣钱，赶快行动吧！",
                    "快来赚钱啦",
                    "http://wx.mall.example/shop/agent/index?rec_id=" + UserSession.getMemberId(), 0, 0);
            new ShareDialog(this, shareData).show();
        });

        ImageView qrImageView = (ImageView) shareDialogView.findViewById(R.id.qr_code);

        qrImageView.setImageBitmap(qrCode);

        // The size is applied to the dialog's content view before show, so the dialog opens at the
        // computed width and height.
        shareDialogView.setLayoutParams(params);

        shareDialogBuilder.show();
    }
    private void initAdapter() {
        memberAdapter = new DistributionCenterAdapter(this);
        memberAdapter.setListener(this);
    }

    @Override
    public String getHeadTitle() {
        return "分销中心";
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
        // page is advanced before the request is sent, and onError does not move it back.
        page++;
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_qr:
                showShareDialog();
                break;
        }
    }
    private void loadData() {
        // Paired with the hideLoading call in onSuccess or onError, which also ends the pull
        // animation.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        params.put("page", String.valueOf(page));
        // Asks for ten sub-members per page.
        params.put("page_num", "10");
        // The request URL doubles as the tag passed to CallbackAdapter, so onSuccess can tell
        // which request answered by comparing the api argument with the same string.
        HttpUtils.post("http://wx.mall.example/fxfront/member/memberSaleCenter?appid=APPID", params,
                new CallbackAdapter(this, "http://wx.mall.example/fxfront/member/memberSaleCenter?appid=APPID",
                        DistributionCenterBean.class));
    }

    @Override
    public void onSuccess(Object object, String api) {
        hideLoading();

        if ("http://wx.mall.example/fxfront/member/memberSaleCenter?appid=APPID".equals(api)) {
            fillData(((DistributionCenterBean) object).getData());
        }
    }

    private void fillData(DistributionCenterBean.DataBean data) {
        memberNameView.setText(data.getMember_name());
        saleGradeView.setText(data.getSale_grade_name());
        totalSaleView.setText(FormatUtils.fromHtmlWithSuffix(data.getTotal_sale_money() + "", "元"));
        // The commission is shown ×10 as 金币 and truncated to an int: 12.37 becomes 123.7 and is
        // shown as 123.
        totalCommissionView.setText(FormatUtils.fromHtmlWithSuffix((int) (data.getTotal_sale_commission() * 10.0) + "", "金币"));
        subMemberCountView.setText(FormatUtils.fromHtmlWithSuffix(data.getSub_memeber_count() + "", "个"));
        yesterdayNewCountView.setText(FormatUtils.fromHtmlWithSuffix(data.getYesterday_new_memeber_count() + "", "个"));
        todayNewCountView.setText(FormatUtils.fromHtmlWithSuffix(data.getToday_new_memeber_count() + "", "个"));

        ImageLoader.getInstance().display(headImage, data.getMember_pic());

        // Page 1 (the first load or a refresh) replaces the list; any later page appends to it.
        if (page == 1) {
            memberAdapter.setMembers(data.getSub_member_list());
        } else {
            memberAdapter.addMembers(data.getSub_member_list());
        }
    }

    /**
     * Every request ends here, on success or error, so refreshView.setPullLoadMoreCompleted() runs once per load.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshView.setPullLoadMoreCompleted();
    }

    @Override
    public void onError(Exception exception, String api) {
        // On error, the loading state and pull animation end with no message; the list and header
        // keep their previous contents.
        hideLoading();
    }

    @Override
    public void onItemClick(DistributionCenterBean.DataBean.SubMemberListBean member, int position) {
        // The numeric member id is turned into a string because DistributionCenterSubActivity
        // takes its extra as a string.
        DistributionCenterSubActivity.start(this, String.valueOf(member.getMemberId()));
    }
}
