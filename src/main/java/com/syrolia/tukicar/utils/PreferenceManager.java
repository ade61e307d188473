/*
 * Wraps one private SharedPreferences file, "app_preferences", opened through the application
 * context, so every instance sees the same values.
 */
package com.syrolia.tukicar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.model.UserData;

/**
 * The app's stored values, in one SharedPreferences file. UserData is kept as JSON.
 */
public class PreferenceManager {

    private SharedPreferences preferences;

    public PreferenceManager() {
        preferences = MyApplication.getAppcontext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a later get sees
        // the value even before the write finishes.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setUserData(String key, UserData userData) {
        putString(key, new Gson().toJson(userData));
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public UserData getUserCata(String key) {
        String json = getString(key, null);
        // A stored value that is not valid UserData JSON makes Gson throw rather than return null.
        return json == null ? null : new Gson().fromJson(json, UserData.class);
    }

    public void clear() {
        // Removes every key, including the remembered sign-in; Commons.clearUserData writes those
        // two values back afterwards.
        preferences.edit().clear().apply();
    }
}
