/*
 * On construction, records whether external storage is mounted and builds file URIs for the public
 * Pictures folder, its "InkCase Photo" subfolder and that folder's "facebook/" subfolder. Nothing
 * outside the constructor and initStorage sets these fields.
 */
package com.welvanex.inkcase.photo.utils;

import android.os.Environment;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class StorageUtil {
    private URI externalDir;
    private URI picturesUri;
    private boolean mounted = false;
    private URI facebookUri;

    public StorageUtil() {
        initStorage();
        try {
            // File.toURI ends with "/" only for an existing folder, so one is added otherwise; %20
            // encodes the space in "InkCase Photo".
            String base = externalDir.toString();
            picturesUri = new URI(base + (base.endsWith("/") ? "" : "/") + "InkCase%20Photo/");
        } catch (URISyntaxException e) {
            LogUtil.logThrowable(e);
        }

        try {
            // picturesUri already ends with "/", so the subfolder name is appended directly with
            // its own trailing slash.
            facebookUri = new URI(picturesUri.toString() + "facebook/");
        } catch (URISyntaxException e) {
            LogUtil.logThrowable(e);
        }
    }

    private void initStorage() {
        String storageState = Environment.getExternalStorageState();
        File externalStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        externalDir = externalStorage.toURI();
        // Only MEDIA_MOUNTED counts as mounted; other states, such as read-only media, leave
        // mounted false.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            mounted = true;
        } else {
            mounted = false;
        }
    }
}
