/*
 * Lets the local gallery fragment report grid touches and folder opening and closing to its host.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.MotionEvent;

public interface GalleryCallback {
    boolean onGalleryTouch(MotionEvent motionEvent);

    void onFolderClosed();

    void onFolderSelected(String str);
}
