/*
 * Shows a short toast with the app's name in double quotes followed by the share_no_thumbnail
 * text.
 */
package com.welvanex.inkcase.photo.activity;

import android.widget.Toast;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.model.AppInfo;

class ToastRunnable implements Runnable {
    final ActivityFunction function;
    private final AppInfo item;

    ToastRunnable(ActivityFunction function, AppInfo item) {
        this.function = function;
        this.item = item;
    }

    @Override
    public void run() {
        Toast.makeText(this.function, "\"" + this.item.getAppName() + "\"" + this.function.getString(R.string.share_no_thumbnail), Toast.LENGTH_SHORT).show();
    }
}
