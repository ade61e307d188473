package com.syrolia.tukicar;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context, which models and PreferenceManager reach without a view.
 */
public class MyApplication extends Application {

    private static Context appcontext;

    @Override
    public void onCreate() {
        super.onCreate();
        appcontext = getApplicationContext();
    }

    public static Context getAppcontext() {
        return appcontext;
    }
}
