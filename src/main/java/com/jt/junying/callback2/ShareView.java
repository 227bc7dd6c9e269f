/*
 * Single-item sharing screen: shows the share data, the share activity and the share result, and
 * supplies the share type and id.
 */
package com.jt.junying.callback2;

import com.jt.junying.bean.OneShareBean;
import com.jt.junying.bean.ShareActiBean;

public interface ShareView {
    void showOneShare(OneShareBean data);

    void showShareActivity(ShareActiBean data);

    void showShareResult(OneShareBean data);

    int getShareType();

    int getShareId();

    void hideLoading();
}
