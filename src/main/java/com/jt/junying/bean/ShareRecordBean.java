package com.jt.junying.bean;

/**
 * Holds no fields or methods, so instances carry no data.
 */
public class ShareRecordBean {

}
