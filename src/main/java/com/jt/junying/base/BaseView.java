package com.jt.junying.base;

/**
 * Views implementing this switch between loading, empty and error displays.
 */
public interface BaseView {

    void showLoading2();

    void hideLoading2();

    void showEmpty();
    void showError();

    void retry();

}
