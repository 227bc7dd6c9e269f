package com.jt.junying.utils;

/**
 * Another name the promotion pages use for the app's ImageLoader.
 */
public class ImageLoadUtil extends ImageLoader {
}
