/*
 * Requests the hot regions with no parameters and fills a ListView with a CityAdapter over the
 * server's district list.
 */
package com.jt.junying.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jt.junying.adapter.CityAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.LocationBean;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.ScreenUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * The city picker: the server's cities by group (CityAdapter). A tapped city goes back to the
 * caller under "city" and is kept under "select_city".
 */
public class LocationActivity extends BaseActivity {
    private static final String CITIES = "http://wx.store.example/fxfront/interface/gethotregions?appid=APPID";
    private ListView listView;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        listView = new ListView(this);
        // listView is set before the request so the callback can fill it.
        onLoadData();
        return listView;
    }

    @Override
    public String getHeadTitle() {
        return "选择城市";
    }

    @Override
    public void onLoadData() {
        showFirstLoading();
        HttpUtils.request(CITIES, new HashMap<String, String>(), new HttpUtils.HttpCallback<LocationBean>() {
            @Override
            public void onSuccess(LocationBean bean) {
                finishLoading();
                // A failed answer only ends the loading state and leaves the list empty.
                if (ScreenUtil.isSuccess(bean)) {
                    listView.setAdapter(new CityAdapter<>(LocationActivity.this, bean.getData().getAllDistrictList()));
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                showNoNetwork();
            }
        });
    }
}
