/*
 * Toggles the browse activity's action bar from touch gestures: a single tap flips it between
 * shown and hidden, while a scroll can only hide it.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ActionBarToggleListener extends GestureDetector.SimpleOnGestureListener {
    final ActivityBrowse browser;


    ActionBarToggleListener(ActivityBrowse browse) {
        this.browser = browse;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (browser.getActionBar().isShowing()) {
            browser.getActionBar().hide();
        } else {
            browser.getActionBar().show();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (browser.getActionBar().isShowing()) {
            browser.getActionBar().hide();
        }
        // Scrolling never shows the bar, and returning false reports the scroll as not consumed.
        return false;
    }
}
