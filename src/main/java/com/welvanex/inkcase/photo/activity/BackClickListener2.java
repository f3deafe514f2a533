/*
 * Click listener that turns a click on its view into a back press in the function activity.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final ActivityFunction activity;

    BackClickListener2(ActivityFunction function) {
        this.activity = function;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
