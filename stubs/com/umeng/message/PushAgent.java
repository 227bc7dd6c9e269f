// Stand-in for umeng push SDK's PushAgent (not served by any registry): there is no push service here, so no registration id.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** The device never registered with a push service: no id. */
    public String getRegistrationId() {
        return "";
    }
}
