/*
 * Verification-code screen: receives the send result and the code data, and supplies the phone and
 * the entered code.
 */
package com.jt.junying.callback2;

import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.VerCodeBean;

public interface VerCodeView {
    void onSendResult(BaseBean data);

    void onVerCode(VerCodeBean data);

    String getPhone();

    String getCode();
}
