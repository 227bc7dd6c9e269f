package com.jt.junying.utils;

public class AppConfig {
    /** City whose coupons and options are shown. */
    public static String defaultRegion = "深圳市";
    /** Intent extra holding the list of image URLs for the image viewers. */
    public static String URL_KEY = "image_urls";
}
