/*
 * A lazily created singleton that saves and reads boolean values in a private preferences file
 * chosen by the caller. A null file name falls back to "inkcasephoto".
 */
package com.welvanex.inkcase.photo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesControl {
    public static SharedPreferencesControl instance;

    private SharedPreferencesControl() {}

    public static SharedPreferencesControl getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesControl();
        }
        return instance;
    }

    public boolean saveBoolean(String key, boolean value, String sharedPreferencesName, Context context) {
        // A null name falls back to "inkcasephoto".
        if (sharedPreferencesName == null) {
            sharedPreferencesName = "inkcasephoto";
        }
        // commit blocks until the value is written and hands the success flag back to the caller.
        return context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
               .edit()
               .putBoolean(key, value)
               .commit();
    }

    public Boolean getBoolean(String key, String sharedPreferencesName, Context context) {
        if (sharedPreferencesName == null) {
            sharedPreferencesName = "inkcasephoto";
        }
        SharedPreferences preferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        // A missing key yields false, so the returned Boolean is never null.
        return preferences.getBoolean(key, false);
    }
}
