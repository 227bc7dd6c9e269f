package com.jt.junying.callback2;

/**
 * The last registration step: the passwords typed in, and what the earlier steps collected.
 */
public interface PasswordRegisterView {
    String getPasswordInput();

    String getPasswordConfirm();

    String getPhone();

    String getTicketCode();

    String getStaffNumber();

    String getInvitationCode();

    String getAreaCode();

    void onRegisterSuccess();
}
