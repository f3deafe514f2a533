/*
 * Static logging wrappers around android.util.Log, each gated by the public enabled flag, which
 * BluetoothUtil also reads to choose its send path. The error, info and debug calls swallow any
 * exception. logTrace appends the caller's file, method and line number to the values passed in.
 */
package com.welvanex.inkcase.photo.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    public static boolean enabled = true;

    public static void logError(String LOG_TAG, String msg) {
        if (enabled) {
            try {
                Log.e(LOG_TAG, msg);
            } catch (Exception e) {}
        }
    }

    public static void logInfo(String LOG_TAG, String msg) {
        if (enabled) {
            try {
                Log.i(LOG_TAG, msg);
            } catch (Exception e) {}
        }
    }

    public static void logDebug(String LOG_TAG, String msg) {
        if (enabled) {
            try {
                Log.d(LOG_TAG, msg);
            } catch (Exception e) {}
        }
    }

    public static void logTrace(String tag, Object... obj) {
        if (!enabled) {
            return;
        }
        try {
            // element 1 is the caller of this method
            Log.d(orDefaultTag(tag), formatMessage(new Throwable().getStackTrace()[1], obj));
        } catch (Exception e) {}
    }

    private static String orDefaultTag(String tag) {
        return TextUtils.isEmpty(tag) ? "InkCase Photo" : tag;
    }

    private static String formatMessage(StackTraceElement trace, Object... obj) {
        if (trace == null) {
            return "trace failed @ formatting msg!!!";
        }

        StringBuilder msg = new StringBuilder();
        if (obj != null) {
            for (Object o : obj) {
                if (o == null) {
                    msg.append("null, ");
                } else {
                    msg.append(o.toString() + ", ");
                }
            }
        }

        // The "\r" separator is added only when some values were passed, so a call with no values
        // logs just the location.
        String temp = msg.toString().trim();
        if (!TextUtils.isEmpty(temp)) {
            msg.append("\r");
        }

        // %04d pads the line number to four digits. If the file name is null, the replace call
        // throws, logTrace's catch swallows the exception and nothing is logged.
        msg.append(String.format("@Code: [%04d]%s.%s",
                                 trace.getLineNumber(), trace.getFileName().replace(".java", ""), trace.getMethodName()));

        return msg.toString();
    }

    public static void logThrowable(Throwable t) {
        if (enabled) {
            t.printStackTrace();
        }
    }

    /**
     * Unlike the methods above, this method and logThrowable have no try around the logging call.
     */
    public static void logException(String tag, String msg, Exception e) {
        if (enabled) {
            Log.e(tag, msg, e);
        }
    }
}
