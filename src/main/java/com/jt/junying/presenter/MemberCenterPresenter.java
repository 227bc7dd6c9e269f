/*
 * Loads the member's summary and turns the unread-notice dot on or off. The loaded flag records
 * that one good reply has arrived. After that, reloads skip the page-wide first-loading, no-data
 * and no-network states, so the summary already on screen stays put when a later reload fails.
 */
package com.jt.junying.presenter;

import com.jt.junying.base.BaseView;
import com.jt.junying.bean.CenterBean;
import com.jt.junying.callback2.MemberCenterView;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The member centre: the member's summary from member/membercenter, and the dot for unread notices.
 */
public class MemberCenterPresenter implements Callback {
    private static final String CENTER = "http://wx.store.example/fxfront/member/membercenter?appid=APPID";
    private MemberCenterView view;
    private BaseView baseView;
    /**
     * This stays false until a reply with code "1" and non-null data arrives, and is never reset
     * after that.
     */
    private boolean loaded;

    public MemberCenterPresenter(MemberCenterView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;
    }

    public void loadCenter() {
        if (!loaded) baseView.showFirstLoading();
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        HttpUtils.post(CENTER, params, new CallbackAdapter(this, CENTER, CenterBean.class));
    }

    @Override
    public void onResponse(Object bean, String action) {
        CenterBean center = (CenterBean) bean;
        if ("1".equals(center.getCode()) && center.getData() != null) {
            loaded = true;
            baseView.finishLoading();
            view.showCenter(center);
            // The dot shows for any notice_num above 0; for example, 2 unread notices show it and
            // 0 hides it.
            view.setDotVisible(center.getData().getNotice_num() > 0);
        } else if (!loaded) {
            baseView.showNoData();
        }
    }

    @Override
    public void onError(Exception e, String api) {
        if (!loaded) baseView.showNoNetwork();
    }
}
