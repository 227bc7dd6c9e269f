package com.jt.junying.callback.api;

import com.jt.junying.bean.GoodBean;
import com.jt.junying.bean.Region;
import com.jt.junying.bean.SearchBrand;
import com.jt.junying.callback.StatsRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The goods list (by category, keyword, district and brand, or from another list URL such as a
 * coupon's or a series'), the regions and the brands of a district. A goods answer is reported
 * with "&page=N" after the URL, which the presenter reads back.
 */
public class StatsRequestImpl implements StatsRequest {
    private static final String GOODS = "http://wx.store.example/fxfront/interface/getGoodsByCategoryDistrictBrand?appid=APPID";
    private static final String REGIONS = "http://wx.store.example/fxfront/interface/getallregions?appid=APPID";
    private static final String BRANDS = "http://wx.store.example/fxfront/interface/getbrandbydistrict?appid=APPID";

    private final String url;
    private final String series;

    public StatsRequestImpl() {
        this(GOODS, null);
    }

    public StatsRequestImpl(String url) {
        this(url, null);
    }

    public StatsRequestImpl(String url, String series) {
        this.url = url;
        this.series = series;
    }

    /** sortMode: 0 composite, 1 price, 2 sales, 3 discount; sortOrder 1 ascending, 0 descending. */
    @Override
    public void loadGoods(String goodName, int categoryId, int sortMode, int sortOrder, int page, int pageSize, int brandId, int districtId, int type, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_name", goodName);
        params.put("category_id", String.valueOf(categoryId));
        params.put("order_field", String.valueOf(sortMode));
        params.put("order_type", String.valueOf(sortOrder));
        params.put("page", String.valueOf(page));
        params.put("page_num", String.valueOf(pageSize));
        params.put("brand_id", String.valueOf(brandId));
        params.put("district_id", String.valueOf(districtId));
        params.put("type", String.valueOf(type));
        params.put("series", series);
        HttpUtils.post(url, params, new CallbackAdapter(callback, url + "&page=" + page, GoodBean.class));
    }

    @Override
    public void loadRegions(Callback callback) {
        HttpUtils.post(REGIONS, null, new CallbackAdapter(callback, REGIONS, Region.class));
    }

    @Override
    public void loadBrands(int districtId, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("district_id", String.valueOf(districtId));
        HttpUtils.post(BRANDS, params, new CallbackAdapter(callback, BRANDS, SearchBrand.class));
    }
}
