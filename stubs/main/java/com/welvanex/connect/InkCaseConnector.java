/*
 * Stand-in for the case maker's connector SDK, which is not published anywhere. The real SDK talks
 * to the InkCase companion app on the phone; this one only hands the intent to that app, as the
 * app's own code expects, and knows nothing else of the device.
 */
package com.welvanex.connect;

import android.app.Activity;
import android.content.Intent;

public class InkCaseConnector {
    /** Starts the companion app with the intent; its answer comes back to onActivityResult. */
    public static void send(Activity activity, int requestCode, Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
