package com.welvanex.inkcase.photo.widget;

import android.view.View;

class RootDismissListener implements View.OnClickListener {

    RootDismissListener(CustomAlertDialog customAlertDialog) {
        this.owner = customAlertDialog;
    }

    final CustomAlertDialog owner;

    /**
     * Calls dismiss rather than cancel, so only a dismiss listener fires.
     */
    @Override public void onClick(View v) {
        owner.dialog.dismiss();
    }

}
