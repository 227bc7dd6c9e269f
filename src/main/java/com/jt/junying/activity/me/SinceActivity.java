/*
 * Pickup delivery screen: it takes a pickup code from its "code" extra, posts it with the member
 * id to look up the order, and fills the views from the result. The order id recorded in fillData
 * is what SinceConfirmListener checks and what confirmSendGoods posts, so confirming only proceeds
 * after a successful lookup. A successful send request closes the screen.
 */
package com.jt.junying.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.me.ScanResultBean;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.ImageLoaderUtil;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.UserSession;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SinceActivity extends BaseActivity {
    /**
     * Intent key shared by start and createContentView for the pickup code.
     */
    public static String EXTRA_CODE = "code";

    private TextView titleView, descriptionView, priceView, totalPriceView, commissionView, leavingMessageView, sendCommissionView, receptionView, mobileView, numView;
    private ImageView picView;
    private String takeGoodsSn = "";
    /**
     * Stays 0 until fillData runs; SinceConfirmListener treats 0 as no order loaded and refuses to
     * confirm. Package-private so the listeners can read it.
     */
    int orderId;

    public static void start(Context context, String code) {
        Intent intent = new Intent(context, SinceActivity.class);
        intent.putExtra(EXTRA_CODE, code);
        context.startActivity(intent);
    }

    @Override
    public String getHeadTitle() {
        return "自提发货";
    }

    @Override
    public View createContentView(Bundle bundle) {
        View view = getLayoutInflater().inflate(R.layout.activity_since, null);
        // Read before loadOrder, which sends it as take_goods_sn.
        takeGoodsSn = getIntent().getStringExtra(EXTRA_CODE);
        bindViews(view);
        loadOrder();
        return view;
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        descriptionView = (TextView) view.findViewById(R.id.description);
        priceView = (TextView) view.findViewById(R.id.price);
        totalPriceView = (TextView) view.findViewById(R.id.totle_price);
        commissionView = (TextView) view.findViewById(R.id.commission);
        leavingMessageView = (TextView) view.findViewById(R.id.leaving_message);
        sendCommissionView = (TextView) view.findViewById(R.id.send_commision);
        numView = (TextView) view.findViewById(R.id.num);
        receptionView = (TextView) view.findViewById(R.id.reception);
        picView = (ImageView) view.findViewById(R.id.iv_pic);
        mobileView = (TextView) view.findViewById(R.id.mobile);
        // The confirm button only opens a confirmation dialog; the actual send happens later in
        // confirmSendGoods.
        view.findViewById(R.id.good_confirm).setOnClickListener(SinceConfirmListener.create(this));
    }

    @Override
    public void onLoadData() {

    }

    private void fillData(ScanResultBean.DataBean goodsDetail) {
        titleView.setText(goodsDetail.getGoodsName());
        descriptionView.setText(goodsDetail.getDescription());
        // Prices are concatenated with an empty string so they can be shown as text.
        priceView.setText("" + goodsDetail.getPrice());
        totalPriceView.setText("" + goodsDetail.getPayMoney());
        // For example, a discount of 5 reads "立减优惠5元".
        commissionView.setText("立减优惠" + goodsDetail.getDelMoney() + "元");
        leavingMessageView.setText(goodsDetail.getLeaveMessage());
        receptionView.setText(goodsDetail.getTruename());
        mobileView.setText(goodsDetail.getCellphone());
        numView.setText("共" + goodsDetail.getGoodsNumber() + "件商品");
        // The picture path is relative, so the server root is prefixed before loading.
        ImageLoaderUtil.getInstance().loadImage(picView, "http://shop.example" + goodsDetail.getGoodsPic());
        // Recording the id here is what enables the confirm button.
        orderId = goodsDetail.getOrderId();
    }

    private void loadOrder() {
        // Both callbacks end the loading indicator.
        startLoading();
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        params.put("take_goods_sn", takeGoodsSn);
        HttpUtils.post("http://shop.example/fxfront/shoporder/checkTakeGoodsSn?appid=APPID", params, new HttpUtils.HttpCallback<ScanResultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network error only hides the loading indicator; the views stay empty and
                // orderId stays 0.
                finishLoading();
            }

            @Override
            public void onSuccess(ScanResultBean scanResultBean) {
                finishLoading();
                // The order is shown only when the response code is "1" and isExist is "1";
                // otherwise the server's message is toasted and orderId stays 0. Example: code "1"
                // with isExist "0" shows the message, and pressing confirm then gives the failure
                // toast.
                if (scanResultBean != null && "1".equals(scanResultBean.getCode())) {
                    if ("1".equals(scanResultBean.getIsExist())) {
                        fillData(scanResultBean.getData());
                    } else {
                        ScreenUtil.showToast(scanResultBean.getMsg());
                    }
                } else {
                    ScreenUtil.showToast(scanResultBean.getMsg());
                }
            }
        });
    }

    /**
     * Called by SinceSendListener after it has started the loading indicator; each callback here
     * ends it.
     */
    final void confirmSendGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("send_member_id", UserSession.getMemberId());
        // orderId is the value recorded by fillData.
        params.put("order_id", String.valueOf(orderId));
        HttpUtils.post("http://shop.example/fxfront/shoporder/confirmSendGoods?appid=APPID", params, new HttpUtils.HttpCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ScreenUtil.showToast("发货失败请稍后再试！");
                finishLoading();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                finishLoading();
                // Only code "1" counts as success: the message is shown and the screen closes; any
                // other code shows the message and keeps the screen open for another try.
                if (baseBean != null && "1".equals(baseBean.getCode())) {
                    ScreenUtil.showToast(baseBean.getMsg());
                    finish();
                } else {
                    ScreenUtil.showToast(baseBean.getMsg());
                }
            }
        });
    }
}
