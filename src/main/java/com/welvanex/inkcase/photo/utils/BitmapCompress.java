package com.welvanex.inkcase.photo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompress {
    /**
     * Returns the path to send. Files of 40 KB or less are returned as they are; larger ones are
     * re-encoded as JPEG quality 50 into the app's external Pictures folder under the same name,
     * or returned as they are when that fails.
     */
    public static String compressImage(Context context, File imageFile) {
        long timeStart = System.currentTimeMillis();
        long size = imageFile.length();
        double compressWhenOverSize = 40.0; //kb
        String compressedImagePath = null;

        // For example, 51,200 bytes is 50.0 KB and so gets compressed.
        double kilobytes = size / 1024.0;
        LogUtil.logError("before compress kilobytes", kilobytes + "");
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (kilobytes <= compressWhenOverSize) {
            return imageFile.getAbsolutePath();
        }

        File smallFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageFile.getName());
        // An earlier copy with the same name is removed first, so the output never mixes with a
        // previous run.
        smallFile.delete();

        if (!smallFile.exists()) {
            File parent = smallFile.getParentFile();
            parent.mkdirs();
            try {
                smallFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, which JPEG cannot store
        // anyway.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // A file the decoder cannot read is sent as it is.
        if (bitmap == null) {
            return imageFile.getAbsolutePath();
        }

        boolean compressed = false;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(smallFile);
            compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
            LogUtil.logError("after compress kilobytes", smallFile.length() / 1024 + "");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    compressed = false;
                    e.printStackTrace();
                }
            }
        }

        long timeEnd = System.currentTimeMillis();
        float compressTime = (timeEnd - timeStart) * 1.0f / 1000;
        LogUtil.logError("compress consume time", compressTime + "s");
        // When the write above failed, the original is sent instead of an empty or partial file.
        compressedImagePath = compressed ? smallFile.getAbsolutePath() : imageFile.getAbsolutePath();
        return compressedImagePath;
    }
}
