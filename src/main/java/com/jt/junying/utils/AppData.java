package com.jt.junying.utils;

public class AppData {
    /** City the home page shows goods for. */
    public static String currentCity = "深圳市";
}
