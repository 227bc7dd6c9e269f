// Stand-in for umeng social SDK's UMShareAPI (not served by any registry): WeChat sign-in that refuses unless a test allows it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no WeChat here, so sign-in fails (the listener's onError) the way the SDK reports a
 * platform it cannot reach. Only a test's own call to {@link #setTestOpenid(String)} makes it
 * succeed with that openid.
 */
public class UMShareAPI {

    private static UMShareAPI instance;
    private static String testOpenid;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests only: sign-in hands back this openid; null (the default) makes it refuse again. */
    public static void setTestOpenid(String openid) {
        testOpenid = openid;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /** Nothing was started for a platform's result, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        listener.onStart(platform);
        String openid = testOpenid;
        if (openid == null) {
            listener.onError(platform, action, new IllegalStateException(platform + " sign-in is not available"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        listener.onComplete(platform, action, data);
    }
}
