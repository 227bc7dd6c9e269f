/*
 * Posts a plain-text share of a title, a description and an optional link to the given platform
 * through ShareAction.
 */
package com.jt.junying.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a link with its title and description to one platform.
 */
public class ShareUtil {

    public void share(Activity activity, SHARE_MEDIA platform, String title, String content, String url,
                      Bitmap bitmap, int goodId, int couponId) {
        // The text has one line each for the title, the content and, when it is not null, the URL;
        // a null title or content shows as "null".
        new ShareAction(activity).setPlatform(platform)
                .withText(title + "\n" + content + (url != null ? "\n" + url : ""))
                .share();
    }
}
