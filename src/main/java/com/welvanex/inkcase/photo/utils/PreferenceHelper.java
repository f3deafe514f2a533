/*
 * Reads and writes settings in the private "MyPrefsFile" preferences file, each under its own key.
 * Defaults are 0 or false, except "compress", which defaults to true. Of these keys, only
 * "FlashLight" has a writer here.
 */
package com.welvanex.inkcase.photo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public static void saveFlashLight(Context ctx, int value) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("MyPrefsFile", ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("FlashLight", value);
        // commit writes to disk synchronously and returns whether it succeeded; that result is
        // ignored here.
        editor.commit();
    }

    public static int getFlashLight(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("MyPrefsFile", ctx.MODE_PRIVATE);
        return sharedPreferences.getInt("FlashLight", 0);
    }

    public static boolean isTouchShoot(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("MyPrefsFile", ctx.MODE_PRIVATE);
        return sharedPreferences.getBoolean("touch_shoot", false);
    }

    public static int getDelayMilli(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("MyPrefsFile", ctx.MODE_PRIVATE);
        return sharedPreferences.getInt("delay_milli", 0);
    }

    public static boolean isCompressEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Because the default is true, BluetoothUtil compresses images unless "compress" has been
        // saved as false.
        return preferences.getBoolean("compress", true);
    }

}
