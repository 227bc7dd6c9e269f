/*
 * Profile screen: shows name and avatar, supplies nickname, avatar url, phone and gender, and
 * toggles a saving state.
 */
package com.jt.junying.callback2;

public interface ProfileView {
    void showName(String name);
    void showAvatar(String url);
    String getNickname();
    String getAvatarUrl();
    String getPhone();

    String getGender();

    void showSaving();
    void hideSaving();
}
