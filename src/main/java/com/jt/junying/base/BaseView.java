/*
 * Declares five callbacks a screen implements to show loading, first-load, no-network and
 * empty-data states.
 */
package com.jt.junying.base;

public interface BaseView {

    void finishLoading();

    void startLoading();

    void showFirstLoading();
    void showNoNetwork();

    void showNoData();

}
