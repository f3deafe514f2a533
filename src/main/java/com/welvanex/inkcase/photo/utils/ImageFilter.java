/*
 * Accepts files whose lowercased name ends with .jpg, .png, .jpeg or .bmp; only the name is
 * checked, not the contents.
 */
package com.welvanex.inkcase.photo.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public class ImageFilter implements FileFilter {
    String suffixes[] = {".jpg", ".png", ".jpeg", ".bmp"};
    public boolean accept(File file) {
        boolean couldAccept = false;
        for (String suffix : suffixes) {
            // Lowercasing with Locale.US keeps the result independent of the device language, for
            // example a Turkish locale changing how "I" is lowercased.
            if (file.getName().toLowerCase(Locale.US).endsWith(suffix)) {
                couldAccept = true;
                break;
            }
        }
        return couldAccept;
    }
}
