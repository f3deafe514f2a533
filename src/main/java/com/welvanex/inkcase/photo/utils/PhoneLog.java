/*
 * Holds three private static settings: an enabled flag, a log folder InkCaseLog at the root of
 * external storage, and a log file name.
 */
package com.welvanex.inkcase.photo.utils;

import android.os.Environment;

//log tren dien thoai
public class PhoneLog {
    private static boolean enabled = true;
    private static String logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/InkCaseLog";
    private static String logFileName = "logFile.txt";
}
