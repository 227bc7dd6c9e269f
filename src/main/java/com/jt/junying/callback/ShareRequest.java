/*
 * Declares address list, delete, save and set-default requests; save takes six strings in a fixed
 * order, so a swapped pair still compiles.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface ShareRequest {
    void loadAddresses(Callback callback);

    void deleteAddress(String recipientId, Callback callback);

    void saveAddress(String memberId, String recipientId, String recipients, String phone, String region, String address, Callback callback);

    void setDefaultAddress(String recipientId, Callback callback);
}
