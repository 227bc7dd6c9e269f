package com.jt.junying.presenter;

import com.jt.junying.base.BaseView;
import com.jt.junying.bean.ActiBean;
import com.jt.junying.bean.CouponBean;
import com.jt.junying.bean.HomeCouponbean;
import com.jt.junying.callback2.CouponView;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Coupons of a region: the coupon page (district coupons, the first category's single coupons and
 * the category names) with the guess activities as banners, then one category's coupons page by
 * page. The category is its index in the coupon page's category list.
 */
public class CouponPresenter implements Callback {
    private static final String COUPON_PAGE = "http://wx.store.example/fxfront/interface/couponpage?appid=APPID";
    private static final String COUPON_CATEGORY = "http://wx.store.example/fxfront/interface/couponcategory?appid=APPID";
    private static final String ACTIVITIES = "http://wx.store.example/fxfront/guess/getAllGuessActivitys?appid=APPID";

    private int page = 1;
    private int pageSize = 10;
    private int category;
    private String region;

    private CouponView view;
    private BaseView baseView;

    public CouponPresenter(CouponView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;
    }

    /** first: the first full load (a pull-down passes false and keeps the page on screen). */
    public void loadCoupons(String region, boolean first) {
        this.region = region;
        category = 0;
        page = 1;
        view.showLoading();
        if (first) baseView.showFirstLoading();
        Map<String, String> params = new HashMap<>();
        params.put("city", region);
        params.put("page_num", String.valueOf(pageSize));
        HttpUtils.post(COUPON_PAGE, params, new CallbackAdapter(this, COUPON_PAGE, HomeCouponbean.class));
        HttpUtils.post(ACTIVITIES, new HashMap<String, String>(), new CallbackAdapter(this, ACTIVITIES, ActiBean.class));
    }

    public void loadFirstPage(int category) {
        this.category = category;
        page = 1;
        baseView.startLoading();
        requestCategory();
    }

    public void loadNextPage() {
        page++;
        requestCategory();
    }

    /** The page is in the URL, so the reply's tag tells the first page from the next ones. */
    private void requestCategory() {
        Map<String, String> params = new HashMap<>();
        params.put("city", region);
        params.put("category", String.valueOf(category));
        params.put("page_num", String.valueOf(pageSize));
        String url = COUPON_CATEGORY + "&page=" + page;
        HttpUtils.post(url, params, new CallbackAdapter(this, url, CouponBean.class));
    }

    @Override
    public void onResponse(Object bean, String action) {
        if (ACTIVITIES.equals(action)) {
            if ("1".equals(((ActiBean) bean).getCode())) view.showActivities((ActiBean) bean);
            else view.hideLoading();
            return;
        }
        baseView.finishLoading();
        if (COUPON_PAGE.equals(action)) {
            HomeCouponbean coupons = (HomeCouponbean) bean;
            if ("1".equals(coupons.getCode())) view.showHomeCoupons(coupons);
            else baseView.showNoData();
        } else if (action.equals(COUPON_CATEGORY + "&page=1")) {
            if ("1".equals(((CouponBean) bean).getCode())) view.replaceCoupons((CouponBean) bean);
            else baseView.showNoData();
        } else {
            view.showCoupons((CouponBean) bean);
        }
    }

    @Override
    public void onError(Exception exception, String action) {
        if (ACTIVITIES.equals(action)) view.hideLoading();
        else baseView.showNoNetwork();
    }
}
