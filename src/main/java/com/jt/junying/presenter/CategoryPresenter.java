/*
 * Loads category lists with HttpUtils.post and tags each reply with its URL through
 * CallbackAdapter, so onResponse and onError can tell the top load from a child load. The top load
 * drives the page-wide states of the BaseView: first loading, no data and no network. A child load
 * reports only to the CategoryView, through showSubCategories or showLoadFail.
 */
package com.jt.junying.presenter;

import com.jt.junying.base.BaseView;
import com.jt.junying.bean.CategoryBean;
import com.jt.junying.callback2.CategoryView;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The top categories with their children, and the children of one category.
 */
public class CategoryPresenter implements Callback {
    /**
     * These two URLs are also the reply tags that onResponse and onError compare against.
     */
    private static final String TOP_CATEGORIES = "http://wx.store.example/fxfront/interface/getcategorybytopfilter?appid=APPID";
    private static final String SUB_CATEGORIES = "http://wx.store.example/fxfront/interface/getcategorybychildfilter?appid=APPID";

    private CategoryView view;
    private BaseView baseView;

    public CategoryPresenter(CategoryView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;
    }

    public void loadCategory() {
        baseView.showFirstLoading();
        HttpUtils.post(TOP_CATEGORIES, null, new CallbackAdapter(this, TOP_CATEGORIES, CategoryBean.class));
    }

    /**
     * No loading state is shown for a child load, so a failure shows up only as the view's
     * load-fail state.
     */
    public void loadSubCategories(int categoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", String.valueOf(categoryId));
        HttpUtils.post(SUB_CATEGORIES, params, new CallbackAdapter(this, SUB_CATEGORIES, CategoryBean.class));
    }

    @Override
    public void onResponse(Object bean, String action) {
        CategoryBean category = (CategoryBean) bean;
        // A reply counts as good only with code "1" and non-null data. A code of "0", or missing
        // data, takes the no-data or load-fail branch.
        boolean ok = "1".equals(category.getCode()) && category.getData() != null;
        // Any tag other than TOP_CATEGORIES is treated as a child-category reply.
        if (action.equals(TOP_CATEGORIES)) {
            // The first-loading state ends before the branch, so it ends whether the reply brings
            // categories or not.
            baseView.finishLoading();
            if (ok) {
                view.showCategories(category);
            } else {
                baseView.showNoData();
            }
        } else if (ok) {
            view.showSubCategories(category);
        } else {
            view.showLoadFail();
        }
    }

    @Override
    public void onError(Exception e, String action) {
        if (action.equals(TOP_CATEGORIES)) {
            baseView.showNoNetwork();
        } else {
            view.showLoadFail();
        }
    }
}
