/*
 * Posts the member id to the share-statistics endpoint and shows the returned share goods in a
 * ListView, using the base screen's first-load, no-data and no-network states.
 */
package com.jt.junying.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jt.junying.R;
import com.jt.junying.adapter.ConversionRateAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.ConversionRateBean;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.UserSession;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转化率: each good the member shared, with its share records and the goods sold through them.
 */
public class ConversionrRateActivity extends BaseActivity {
    private static final String SHARE_STATISTICS = "http://wx.store.example/fxfront/share/getsharestatistics?appid=APPID";
    private ListView listView;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        // The layout's root is the ListView itself; it is stored before onLoadData so the callback
        // can fill it.
        listView = (ListView) inflater.inflate(R.layout.activity_conversion_rate, null);
        onLoadData();
        return listView;
    }

    @Override
    public String getHeadTitle() {
        return "转化率";
    }

    @Override
    public void onLoadData() {
        showFirstLoading();
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        HttpUtils.post(SHARE_STATISTICS, params, new HttpUtils.HttpCallback<ConversionRateBean>() {
            @Override
            public void onSuccess(ConversionRateBean bean) {
                finishLoading();
                List<ConversionRateBean.DataEntity.ShareGoodsInfoDomainListEntity> items =
                        ScreenUtil.isSuccess(bean) ? bean.getData().getShareGoodsInfoDomainList() : null;
                if (items == null || items.isEmpty()) {
                    showNoData();
                } else {
                    listView.setAdapter(new ConversionRateAdapter<>(ConversionrRateActivity.this, items));
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The loading state is replaced by the no-network view; the list keeps whatever it
                // showed before.
                showNoNetwork();
            }
        });
    }
}
