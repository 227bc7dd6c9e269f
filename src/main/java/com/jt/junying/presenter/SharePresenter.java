package com.jt.junying.presenter;

/**
 * What is being shared, set before the share dialog opens.
 */
public class SharePresenter {
    public static final int TYPE_WEB_PAGE = 1;

    public static int shareType;
}
