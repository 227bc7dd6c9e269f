package com.jt.junying;

import android.app.Application;
import android.content.Context;

import com.jt.junying.utils.ImageLoader;

/**
 * Keeps the application context for the static utils and sets up the image loader.
 */
public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ImageLoader.init(context);
    }
}
