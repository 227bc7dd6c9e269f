/*
 * Sends the whole application as one upload: the files and the text fields go together to
 * HttpUtils.upload. The reply is read as a BaseBean and reaches the Callback tagged with the URL.
 */
package com.jt.junying.callback.api;

import com.jt.junying.bean.BaseBean;
import com.jt.junying.callback.UploadRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.net.CallbackAdapter;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.HttpUtils.FormField;
import com.jt.junying.utils.UserSession;

import java.io.File;
import java.util.List;

/**
 * The merchant application (申请合作商): city, shop name, phone, main product and photos image1..n.
 */
public class UploadRequestImpl implements UploadRequest {
    private static final String APPLY = "http://wx.store.example/fxfront/interface/apply_company?appid=APPID";

    @Override
    public void uploadFiles(String city, String shopName, String tel, String mainProduct,
                            List<File> files, Callback callback) throws Exception {
        // The files travel under the base name "image", and the member id comes from UserSession
        // rather than from an argument. Any exception from the upload passes straight to the
        // caller.
        HttpUtils.upload(APPLY, new CallbackAdapter(callback, APPLY, BaseBean.class), files, "image",
                new FormField("member_id", UserSession.getMemberId()), new FormField("city", city),
                new FormField("shop_name", shopName), new FormField("shop_tel", tel),
                new FormField("main_product", mainProduct));
    }
}
