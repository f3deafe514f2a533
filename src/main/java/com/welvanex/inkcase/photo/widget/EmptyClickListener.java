package com.welvanex.inkcase.photo.widget;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    /**
     * Setting any click listener marks the content view clickable, which is what consumes the tap.
     */
    EmptyClickListener(CustomAlertDialog customAlertDialog) {
        this.owner = customAlertDialog;
    }

    final CustomAlertDialog owner;

    // Consumes clicks on the content so they don't reach the dismissing root view
    @Override public void onClick(View v) {
    }

}
