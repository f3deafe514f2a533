/*
 * Handler that turns sending back on in the browse activity for any message, whatever its what
 * value. It holds the activity only weakly, so it does not keep it alive, and once the activity is
 * collected the message is ignored.
 */
package com.welvanex.inkcase.photo.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class BrowseHandler extends Handler {
    private final WeakReference<ActivityBrowse> browserRef;

    BrowseHandler(ActivityBrowse browse) {
        browserRef = new WeakReference<ActivityBrowse>(browse);
    }

    @Override
    public void handleMessage(Message msg) {
        ActivityBrowse browser = browserRef.get();
        if (browser != null) {
            browser.sendEnabled = true;
        }
    }
}
