package com.jt.junying.bean.me;

import com.jt.junying.bean.BaseBean;

/**
 * Answer to an upload: data is the stored file's path.
 */
public class UploadBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
