/*
 * Shows logistics data, a tracking company and number, or an empty state, and supplies the order
 * id.
 */
package com.jt.junying.callback2;

import com.jt.junying.bean.LogisticsData;

public interface LogisticsView {

    void showLogistics(LogisticsData data);

    void showTrackingInfo(String company, String number);

    void showEmpty();

    int getOrderId();
}
