package com.syrolia.tukicar.utils;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * When the system property tukicar.api.url is set, its scheme, host and port replace those of
     * baseUrl; otherwise baseUrl is used as given. Callbacks run on the main thread, also on a VM
     * that Retrofit does not take for Android.
     */
    public static Retrofit getClient(String baseUrl) {
        String api = System.getProperty("tukicar.api.url");
        if (api != null) {
            HttpUrl url = HttpUrl.get(api);
            baseUrl = HttpUrl.get(baseUrl).newBuilder()
                    .scheme(url.scheme()).host(url.host()).port(url.port()).build().toString();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
