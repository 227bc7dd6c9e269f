/*
 * Loads the home-screen data (page content, ad window, banner, news flash) and checks for new
 * orders, reporting each result to a caller-supplied Callback. Each method builds its URL, sends
 * it through HttpUtils, and wraps the caller's Callback in a typed HttpCallback. That wrapper
 * forwards failures and parsed beans, tagged with the request URL. The methods share no state, so
 * they can be called in any order. Only the banner and news-flash requests omit the member id; the
 * rest read it from UserSession when called.
 */
package com.jt.junying.api;

import com.jt.junying.callback.ActionRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.bean.AdWindowBean;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.HomeBanner;
import com.jt.junying.bean.HomeBean;
import com.jt.junying.bean.home.NewsFlashBean;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.HttpUtils.FormField;
import com.jt.junying.utils.HttpUtils.HttpCallback;
import com.jt.junying.utils.UserSession;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页的API集
 *
 */
public class HomeApi implements ActionRequest {

    @Override
    public void loadHome(String cityName, Callback callback) {
        String url = "https://app.example/fxfront/interface/homepage?appid=APPID";
        Map<String, String> params = new HashMap<>();
        params.put("city", cityName);
        params.put("member_id", UserSession.getMemberId());
        HttpUtils.request(url, params, new HttpCallback<HomeBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // The callback tag is the URL alone, so a caller that receives several of these
                // responses through one Callback can route them by URL.
                callback.onError(e, url);
            }

            @Override
            public void onSuccess(HomeBean homeBean) {
                // A null parsed body becomes an error instead of a success, the same rule every
                // method in this class follows.
                if (homeBean != null) {
                    callback.onSuccess(homeBean, url);
                } else {
                    callback.onError(new RuntimeException("null"), url);
                }
            }
        });
    }

    @Override
    public void loadAdWindow(Callback callback) {
        // The ad app type is fixed in the query string, so only the member id travels in the
        // parameter map.
        String url = "https://app.example/fxfront/interface/adwindow?appid=APPID&adAppType=0";
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        HttpUtils.request(url, params, new HttpCallback<AdWindowBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onError(e, url);
            }

            @Override
            public void onSuccess(AdWindowBean adWindowBean) {
                if (adWindowBean != null) {
                    callback.onSuccess(adWindowBean, url);
                } else {
                    callback.onError(new RuntimeException("null"), url);
                }
            }
        });
    }

    @Override
    public void requestBanner(Callback callback) {

        // This request uses the jyfront path rather than fxfront like the others, and it sends no
        // member id.
        String url = "https://app.example/jyfront/interface/botation?appid=APPID";
        // An empty FormField array means no form fields are sent, so the banner result does not
        // depend on who is signed in.
        HttpUtils.requestWithFields(url, new HttpCallback<HomeBanner>() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onError(e, url);
            }

            @Override
            public void onSuccess(HomeBanner homeBanner) {
                if (homeBanner != null) {
                    callback.onSuccess(homeBanner, url);
                } else {
                    callback.onError(new RuntimeException("null"), url);
                }
            }
        }, new FormField[0]);
    }

    @Override
    public void requestNewsFlash(Callback callback) {
        String url = "https://app.example/fxfront/interface/getnewsflash?appid=APPID";
        // Sent with no fields, the same way as the banner request, so the news flash is the same
        // for every member.
        HttpUtils.requestWithFields(url, new HttpCallback<NewsFlashBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
                callback.onError(e, url);
            }

            @Override
            public void onSuccess(NewsFlashBean newsFlashBean) {
                if (newsFlashBean != null) {
                    callback.onSuccess(newsFlashBean, url);
                } else {
                    callback.onError(new RuntimeException("null"), url);
                }
            }
        }, new FormField[0]);
    }

    @Override
    public void checkNewOrders(Callback callback) {
        String url = "https://app.example/fxfront/shoporder/checkHaveNewOrders?appid=APPID";
        Map<String, String> params = new HashMap<>();
        // The member id goes out under "sell_member_id" instead of "member_id", so the current
        // member is treated as the seller on the orders being checked.
        params.put("sell_member_id", UserSession.getMemberId());
        HttpUtils.request(url, params, new HttpCallback<BaseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onError(e, url);
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                // Only a non-null BaseBean is passed on; reading whether new orders exist from it
                // is left to the caller.
                if (baseBean != null) {
                    callback.onSuccess(baseBean, url);
                } else {
                    callback.onError(new RuntimeException("null"), url);
                }
            }
        });
    }

}
