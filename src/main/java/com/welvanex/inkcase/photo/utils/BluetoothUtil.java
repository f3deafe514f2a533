/*
 * Sends an image file to the InkCase app as an intent that carries the file's URI, first passing
 * it through BitmapCompress when the "compress" preference is on. When LogUtil.enabled is set, the
 * intent also carries this app's package name and the developer key from the manifest, and is
 * started directly. Otherwise InkCaseConnector.send delivers it with the caller's request code.
 * Any exception during the send, including a missing key, is logged and shown to the user as a
 * toast.
 */
package com.welvanex.inkcase.photo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.welvanex.connect.InkCaseConnector;
import com.welvanex.inkcase.photo.R;

import java.io.File;

public class BluetoothUtil {
    public static void sendToInkCase(Context context, int requestCode, String filePath) {
        String outputFilePath = filePath;
        // compressImage returns either the compressed copy or the original path, so the code below
        // works the same either way.
        if (PreferenceHelper.isCompressEnabled(context)) {
            outputFilePath = BitmapCompress.compressImage(context, new File(filePath));
        }

        File file = new File(outputFilePath);
        Uri outUri = Uri.fromFile(file);
        try {
            Intent intent = new Intent("com.InkCase.ACTION_SEND_TO_INKCASE");
            intent.setType("image/jpg");
            intent.putExtra("FUNCTION_CODE", 1);
            intent.putExtra(Intent.EXTRA_STREAM, outUri);
            intent.putExtra("app", "photo");
            intent.putExtra("filename", file.getName());
            // Both branches cast context to Activity; any other context throws ClassCastException,
            // which the catch below turns into the toast.
            if (LogUtil.enabled) {
                intent.putExtra("APP_PACKAGE", context.getPackageName());
                intent.putExtra("DEV_KEYS", getDevKey(context));
                ((Activity)context).startActivity(intent);
            } else {
                InkCaseConnector.send((Activity)context, requestCode, intent);
            }
        } catch (Exception e) {
            LogUtil.logException("BluetoothUtil", "Exception", e);
            Toast.makeText(context, context.getString(R.string.Please_install_InkCase565), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the "com.inkcase.DevKey" meta-data entry. If the app has no meta-data bundle, the
     * NullPointerException is rethrown as a RuntimeException. A bundle without the key returns
     * null.
     */
    private static String getDevKey(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            return bundle.getString("com.inkcase.DevKey");
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("No developer key found. Please add following to AndroidManifest.xml <meta-data android:name=\"com.inkcase.DevKey\" android:value=\"yourkey\" />");
        } catch (NullPointerException e2) {
            throw new RuntimeException("No developer key found. Please add following to AndroidManifest.xml <meta-data android:name=\"com.inkcase.DevKey\" android:value=\"yourkey\" />");
        }
    }
}
