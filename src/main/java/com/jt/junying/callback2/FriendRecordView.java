/*
 * Shows friend records and supplies the page number and page size to request.
 */
package com.jt.junying.callback2;

import com.jt.junying.bean.FriendRecordBean;

public interface FriendRecordView {
    void showRecords(FriendRecordBean records);

    int getPage();

    int getPageSize();
}
