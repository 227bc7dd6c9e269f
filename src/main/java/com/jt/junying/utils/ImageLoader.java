/*
 * Wraps the Universal Image Loader singleton. init configures it once, with memory and disk
 * caching and a downloader that sends every network URL through HttpUtils.target; the instance
 * methods forward display and load requests to it. init has to run before any display call,
 * because the library throws an IllegalStateException while it is unconfigured.
 */
package com.jt.junying.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's image loading on Universal Image Loader. Network images are fetched through the
 * server setting of HttpUtils.
 */
public class ImageLoader {
    /**
     * An eager single instance. The constructor is protected so that the alias subclasses can
     * extend it, while callers use getInstance.
     */
    private static final ImageLoader instance = new ImageLoader();

    protected ImageLoader() {
    }

    public static void init(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context)
                        .imageDownloader(new BaseImageDownloader(context) {
                            // Only network fetches are redirected; file, content and drawable URIs
                            // are read as given. Cache keys stay the original URL.
                            @Override
                            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                                return super.getStreamFromNetwork(HttpUtils.target(imageUri), extra);
                            }
                        })
                        .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                                .cacheInMemory(true).cacheOnDisk(true).build())
                        .build());
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public static com.nostra13.universalimageloader.core.ImageLoader getImageLoader() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    /**
     * Uses the default options set in init.
     */
    public void display(ImageView view, String url) {
        getImageLoader().displayImage(url, view);
    }

    /**
     * One placeholder covers loading, a null or empty URL and a failed load. These options replace
     * the defaults, so caching has to be enabled again here.
     */
    public void display(ImageView view, String url, int placeholderRes) {
        getImageLoader().displayImage(url, view, new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes).showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes).cacheInMemory(true).cacheOnDisk(true).build());
    }

    public void displayImage(ImageView view, String url) {
        display(view, url);
    }

    /**
     * The listener receives the library's start, failure, complete and cancel events; the default
     * options apply.
     */
    public void displayImage(ImageView view, String url, ImageLoadingListener listener) {
        getImageLoader().displayImage(url, view, listener);
    }

    /**
     * Loads the image without a view, so the bitmap reaches only the listener.
     */
    public void loadImage(String url, ImageLoadingListener listener) {
        getImageLoader().loadImage(url, listener);
    }

    /**
     * Displays into the view exactly as display(view, url) does.
     */
    public void loadImage(ImageView view, String url) {
        display(view, url);
    }
}
