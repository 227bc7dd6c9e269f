package com.jt.junying.bean;

/**
 * Common part of every server answer: code "1" means success, msg says what happened.
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
