/*
 * Drives an address list screen: it asks the model to load or delete addresses, or to set a
 * default one, and routes each reply back to the view by comparing the action string with the
 * load-address URL. A load reply shows the list, the empty state or the no-network state. Any
 * other BaseBean reply is treated as a delete result, and the deleted item's id is read back out
 * of the action string.
 */
package com.jt.junying.presenter;

import com.jt.junying.callback.api.ShareRequestImpl;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.AdressBean;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.callback.ShareRequest;
import com.jt.junying.callback2.AddressView;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;

public class AddressPresenter implements Callback {
    private AddressView view;
    private BaseView baseView;

    private ShareRequest model;

    public AddressPresenter(AddressView view, BaseView baseView) {
        this.view = view;
        this.baseView = baseView;

        model = new ShareRequestImpl();
    }

    public void loadAddresses() {
        baseView.showFirstLoading();
        model.loadAddresses(this);
    }

    public void deleteAddress(String itemId) {
        baseView.startLoading();
        model.deleteAddress(itemId, this);
    }

    public void setDefaultAddress(String itemId) {
        // No callback is passed, so the reply to this request never reaches this presenter's
        // onResponse.
        model.setDefaultAddress(itemId, null);
    }

    private static final String LOAD_ADDRESS = "http://wx.store.example/fxfront/order/address?appid=APPID";
    @Override
    public void onResponse(Object bean, String action) {
        if (action.equals(LOAD_ADDRESS)) {
            AdressBean address = (AdressBean) bean;
            if ("1".equals(address.getCode()) && address.getData() != null &&
                    address.getData().size() > 0) {
                baseView.finishLoading();

                view.showAddress(address);
            } else baseView.showNoData();
        } else if (bean instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) bean;
            baseView.finishLoading();
            if (ScreenUtil.isSuccess(baseBean)) {
                ScreenUtil.showToast(baseBean.getMsg());

                // The id is the value of the second '&'-separated part of the action:
                // "base?a=1&id=42" gives "id=42" and then "42". An action with no '&', or with no
                // '=' in that part, makes the index lookup throw.
                String[] params = action.split("&")[1].split("=");
                String id = params[1];
                view.onAddressDeleted(id);
            }
        }
    }

    @Override
    public void onError(Exception exception, String action) {
        if (action.equals(LOAD_ADDRESS))
            baseView.showNoNetwork();
        else
            ScreenUtil.showToast("网络错误");
    }
}
