/*
 * Shows notices and is asked to mark a notice as read.
 */
package com.jt.junying.callback2;

import com.jt.junying.bean.NoticeBean;

public interface NoticeView {
    void showNotice(NoticeBean data);


    void markNoticeRead(NoticeBean data);
}
