package com.jt.junying.callback2;

import com.jt.junying.bean.BaseBean;

/**
 * Supplies the phone, staff number and invitation code typed in, and receives the answer to the code request.
 */
public interface RequestView {
    void onResult(BaseBean data);
    String getPhone();
    String getStaffNumber();
    String getInvitationCode();
}
