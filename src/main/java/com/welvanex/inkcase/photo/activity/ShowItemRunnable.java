/*
 * Runs on the worker thread started by FunctionItemClickListener and shares the activity's
 * filePath with the AppInfo at the tapped position, using share_image_title as the title and empty
 * text.
 */
package com.welvanex.inkcase.photo.activity;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.model.AppInfo;

import java.util.List;

class ShowItemRunnable implements Runnable {
    final FunctionItemClickListener listener;
    private final List<AppInfo> items;
    private final int position;

    ShowItemRunnable(FunctionItemClickListener listener, List<AppInfo> items, int position) {
        this.listener = listener;
        this.items = items;
        this.position = position;
    }

    @Override
    public void run() {
        // filePath is read when the thread runs, not when the item was tapped.
        String sdcardPath = this.listener.function.filePath;
        AppInfo app = this.items.get(this.position);
        this.listener.function.shareToApp(this.listener.function, this.listener.function.getString(R.string.share_image_title), "", sdcardPath, app);
    }
}
