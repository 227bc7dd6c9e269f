package com.jt.junying.bean;

/**
 * Banner of the home page.
 */
public class HomeBanner extends BaseBean {
}
