/*
 * Home screen contract: receives the banner, the home content, the ad-window entries and the
 * news-flash entries, and is told to set its refreshing state or hide loading.
 */
package com.jt.junying.callback2;

import com.jt.junying.bean.AdWindowBean;
import com.jt.junying.bean.HomeBanner;
import com.jt.junying.bean.HomeBean;
import com.jt.junying.bean.home.NewsFlashBean;

import java.util.List;

public interface HomeView {

    void showBanner(HomeBanner data);
    void showHome(HomeBean data);
    void showAdWindows(List<AdWindowBean.DataBean> data);
    void setRefreshing(boolean value);

    void showNewsFlash(List<NewsFlashBean.DataBean> data);
    void hideLoading();
}
