package com.jt.junying.callback2;

import com.jt.junying.bean.AdressBean;

/**
 * Shows the addresses, and is told when one was deleted.
 */
public interface AddressView {
    void showAddress(AdressBean data);


    void onAddressDeleted(String recipientId);
}
