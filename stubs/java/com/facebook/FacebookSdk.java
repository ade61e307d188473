// Stand-in for the Facebook SDK (FacebookSdk): the application context is the app's own.
package com.facebook;

import android.content.Context;

import com.syrolia.tukicar.MyApplication;

public final class FacebookSdk {

    public static Context getApplicationContext() {
        return MyApplication.getAppcontext();
    }
}
