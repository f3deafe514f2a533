/*
 * Lists the image files in one folder on a background thread and returns their absolute paths. The
 * default onPostExecute ignores the result, so callers subclass the task to receive it.
 */
package com.welvanex.inkcase.photo.utils;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

public class LoadImageFromPathTask extends AsyncTask<String, Void, ArrayList<String>> {
    @Override
    protected ArrayList<String> doInBackground(String... objects) {
        return listImagePaths(objects);
    }

    protected ArrayList<String> listImagePaths(String... arguments) {
        ArrayList<String> imagePaths = new ArrayList<String>();
        // Only the first argument is read. listFiles returns null when the path is not a folder or
        // cannot be read, and that case yields an empty list.
        File directory = new File(arguments[0]);
        File listFile[] = directory.listFiles(new ImageFilter());
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                imagePaths.add(listFile[i].getAbsolutePath());
            }
        }
        return imagePaths;
    }

}
