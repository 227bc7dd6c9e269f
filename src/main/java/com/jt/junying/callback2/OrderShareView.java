/*
 * Shows order share data and the share result, and hides loading.
 */
package com.jt.junying.callback2;

import com.jt.junying.bean.OrderShareBean;

public interface OrderShareView {

    void showOrderShare(OrderShareBean data);

    void showShareResult(OrderShareBean data);

    void hideLoading();
}
