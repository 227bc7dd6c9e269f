package com.jt.junying.utils;

import com.jt.junying.bean.UserBean;

/**
 * The logged-in member, kept in the preferences so that it survives a restart.
 */
public class UserSession {
    private static final String MEMBER_ID = "member_id";

    public static String getMemberId() {
        return PrefUtils.getString(MEMBER_ID);
    }

    public static void saveUser(UserBean user) {
        PrefUtils.putString(MEMBER_ID, String.valueOf(user.getData().getMember_id()));
        PrefUtils.putString("cellphone", user.getData().getCellphone());
    }

    public static void clear() {
        PrefUtils.putString(MEMBER_ID, null);
        PrefUtils.putString("cellphone", null);
    }
}
