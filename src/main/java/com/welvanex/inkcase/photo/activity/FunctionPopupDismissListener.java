/*
 * Popup dismiss listener for the function activity that does nothing when a popup is dismissed.
 */
package com.welvanex.inkcase.photo.activity;

import android.widget.PopupWindow;

class FunctionPopupDismissListener implements PopupWindow.OnDismissListener {
    final ActivityFunction activity;

    FunctionPopupDismissListener(ActivityFunction function) {
        this.activity = function;
    }

    @Override
    public void onDismiss() {

    }

}
