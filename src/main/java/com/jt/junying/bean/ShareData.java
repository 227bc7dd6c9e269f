package com.jt.junying.bean;

import android.graphics.Bitmap;

import java.util.List;

/**
 * What the share dialog shows and sends: content, title, link, preview bitmap, the good's images,
 * and the ids of the shared good and coupon (0 for none). webPage marks the share of a web page.
 */
public class ShareData {
    private boolean webPage;
    private Bitmap bitmap;
    private List<String> images;
    private String content;
    private String title;
    private String url;
    private int goodId;
    private int couponId;

    public ShareData() {
    }

    public ShareData(boolean webPage, String content, String title, String url) {
        this.webPage = webPage;
        this.content = content;
        this.title = title;
        this.url = url;
    }

    public ShareData(Bitmap bitmap, String content, String title, String url, int goodId, int couponId) {
        this.bitmap = bitmap;
        this.content = content;
        this.title = title;
        this.url = url;
        this.goodId = goodId;
        this.couponId = couponId;
    }

    public ShareData(Bitmap bitmap, List<String> images, String content, String title, String url,
                     int goodId, int couponId) {
        this(bitmap, content, title, url, goodId, couponId);
        this.images = images;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getGoodId() {
        return goodId;
    }

    public int getCouponId() {
        return couponId;
    }
}
