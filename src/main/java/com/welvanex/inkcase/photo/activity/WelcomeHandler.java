/*
 * Any message moves from the welcome screen to the main activity and finishes the welcome screen,
 * so pressing back in the main activity does not return to it.
 */
package com.welvanex.inkcase.photo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 欢迎界面Handler
 *
 */
class WelcomeHandler extends Handler {

    final ActivityWelcome activity;

    WelcomeHandler(ActivityWelcome welcome) {
        this.activity=welcome;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = new Intent(activity, ActivityMain.class);
        activity.startActivity(intent);
        activity.finish();

    }
}
