package com.jt.junying.fragment;

/**
 * Whether the member has seen the system notices: 1 hides the unread marker of the member centre.
 */
public class NoticeState {
    public static int readFlag;
}
