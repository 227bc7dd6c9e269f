package com.jt.junying.utils;

/**
 * Another name the adapters use for the app's ImageLoader.
 */
public class ImageLoaderUtil extends ImageLoader {
}
