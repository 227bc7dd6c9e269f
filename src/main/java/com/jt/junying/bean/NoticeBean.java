package com.jt.junying.bean;

/**
 * One page of system notices.
 */
public class NoticeBean extends BaseBean {
}
