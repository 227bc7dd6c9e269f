package com.jt.junying.callback2;

import com.jt.junying.bean.AdressBean;

/**
 * Shows an address, or an address error message.
 */
public interface AddressView {
    void showAddress(AdressBean data);


    void showAddressError(String message);
}
