/*
 * Shows the member's current balance and links to the bill list. createContentView inflates the
 * layout and keeps the money TextView. onResume then calls onLoadData each time the screen comes
 * back. onLoadData starts the loading state, posts the member id and, on a successful answer,
 * writes the formatted current money into that view. A failed request shows the no-network state
 * instead, and a click on the bill row starts BillActivity.
 */
package com.jt.junying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.CenterBean;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.UserSession;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * The member's wallet: the balance (reloaded on each return) and the way into the bills.
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The appid travels as a query parameter in the URL; the member id goes in the post body built
     * in onLoadData.
     */
    private static final String ALL_STATUS_MONEY = "http://wx.store.example/fxfront/member/getallstatusmoney?appid=APPID";
    private TextView moneyText;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_wallet, null);
        moneyText = (TextView) view.findViewById(R.id.wallet_money);
        view.findViewById(R.id.wallet_bill).setOnClickListener(this);
        return view;
    }

    @Override
    public String getHeadTitle() {
        return "我的钱包";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in createContentView fetches the balance again after returning
        // from the bill list.
        onLoadData();
    }

    @Override
    public void onLoadData() {
        startLoading();
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        HttpUtils.post(ALL_STATUS_MONEY, params, new HttpUtils.HttpCallback<CenterBean>() {
            @Override
            public void onSuccess(CenterBean bean) {
                finishLoading();
                // When isSuccess is false, the loading state still ends, but the balance text
                // keeps whatever it showed before.
                if (ScreenUtil.isSuccess(bean)) {
                    moneyText.setText(ScreenUtil.formatMoney(bean.getData().getCurrent_money()));
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // On failure the balance text is not touched; only the no-network state is shown.
                showNoNetwork();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The view is not checked because the wallet_bill row is the only view given this
        // listener.
        startActivity(new Intent(this, BillActivity.class));
    }
}
