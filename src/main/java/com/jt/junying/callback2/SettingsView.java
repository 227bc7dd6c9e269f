package com.jt.junying.callback2;

/**
 * The login screen: supplies the phone and password typed in, and is told when the login succeeded.
 */
public interface SettingsView {
    String getPhone();
    String getPassword();

    void onLoginSuccess();
}
