/*
 * Dismisses the owning dialog on click; CustomAlertDialog installs it on the cancel button when no
 * cancel handler is given.
 */
package com.welvanex.inkcase.photo.widget;

import android.view.View;

class DismissButtonListener implements View.OnClickListener {

    DismissButtonListener(CustomAlertDialog customAlertDialog) {
        this.owner = customAlertDialog;
    }

    final CustomAlertDialog owner;

    @Override public void onClick(View v) {
        owner.dialog.dismiss();
    }

}
