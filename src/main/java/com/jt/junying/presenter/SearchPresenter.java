/*
 * Searches goods page by page and loads the region and brand lists that narrow the search. Each
 * goods request carries the view's name, category, sort, brand and district values, plus the type
 * fixed at construction. Region and brand replies are matched by exact URL and passed straight to
 * the view without touching the loading state. Every other reply is a goods page, split into first
 * and later pages by the number after "&page=" in the action.
 */
package com.jt.junying.presenter;

import com.jt.junying.callback.api.StatsRequestImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.GoodBean;
import com.jt.junying.bean.Region;
import com.jt.junying.bean.SearchBrand;
import com.jt.junying.callback.StatsRequest;
import com.jt.junying.callback2.GoodSearchView;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;

public class SearchPresenter implements Callback {
    private int page = 1;
    private int pageSize = 10;

    private GoodSearchView view;
    private BaseView baseView;

    private StatsRequest model;
    private int type;
    private String series;

    public SearchPresenter(GoodSearchView view, BaseView baseView, int type) {
        this.view = view;
        this.baseView = baseView;

        model = new StatsRequestImpl();
        this.type = type;
    }

    /**
     * The request model is built from the given url here, and in the next constructor from url and
     * series; the first constructor passes neither.
     */
    public SearchPresenter(GoodSearchView view, BaseView baseView, String url, int type) {
        this.view = view;
        this.baseView = baseView;

        model = new StatsRequestImpl(url);
        this.type = type;
    }

    public SearchPresenter(GoodSearchView view, BaseView baseView, String url, int type, String series) {
        this.view = view;
        this.baseView = baseView;

        model = new StatsRequestImpl(url, series);
        this.type = type;
        this.series = series;
    }

    public void loadFirstPage() {
        baseView.startLoading();
        page = 1;
        model.loadGoods(view.getGoodName(), view.getCategoryId(), view.getSortMode(),
                view.getSortOrder(), page, pageSize, view.getBrandId(), view.getDistrictId(),
                type, this);
    }

    public void loadNextPage() {
        baseView.startLoading();
        page ++;
        model.loadGoods(view.getGoodName(), view.getCategoryId(), view.getSortMode(),
                view.getSortOrder(), page, pageSize, view.getBrandId(), view.getDistrictId(),
                type, this);
    }

    public void loadRegions() {
        model.loadRegions(this);
    }
    public void loadBrands(int districtId) {
        model.loadBrands(districtId, this);
    }
    private static final String LOAD_REGIONS = "http://wx.store.example/fxfront/interface/getallregions?appid=APPID";
    private static final String LOAD_BRANDS = "http://wx.store.example/fxfront/interface/getbrandbydistrict?appid=APPID";
    @Override
    public void onResponse(Object bean, String action) {
        if (action.equals(LOAD_REGIONS)) {
            view.onRegionsLoaded((Region) bean);
        }
        else if (action.equals(LOAD_BRANDS)) {
            view.onBrandsLoaded((SearchBrand) bean);
        }
        else {
            baseView.finishLoading();

            GoodBean good = (GoodBean) bean;

            String[] params = action.split("&page=");
            String pageText = params[1];

            // Only a failed first page shows the empty state, and a failed later page is dropped:
            // "...&page=1" with code "0" shows no data, while "...&page=2" with code "0" changes
            // nothing.
            if (good.getCode().equals("1")) {
                if (pageText.equals("1"))
                    view.onFirstPageLoaded(good);
                else
                    view.onMoreLoaded(good);
            } else if (pageText.equals("1")) {
                baseView.showNoData();
            }
        }
    }

    @Override
    public void onError(Exception e, String action) {
        // Every failed request, including region and brand lookups, shows the toast and the
        // no-network state, and the page counter is not rolled back.
        ScreenUtil.showToast("网络错误");
        baseView.showNoNetwork();
    }
}
