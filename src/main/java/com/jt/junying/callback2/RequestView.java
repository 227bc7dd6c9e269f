package com.jt.junying.callback2;

import com.jt.junying.bean.BaseBean;

/**
 * Supplies URL, method and params for a request, and receives the BaseBean result.
 */
public interface RequestView {
    void onResult(BaseBean data);
    String getUrl();
    String getMethod();
    String getParams();
}
