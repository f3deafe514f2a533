/*
 * Submit handler for the function activity. The first click starts a ProcessTask and posts message
 * 1 to the delayed handler two seconds later; every later click only shows the function_send_again
 * toast.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.View;
import android.widget.Toast;

import com.welvanex.inkcase.photo.R;

class SubmitClickListener implements View.OnClickListener {
    final ActivityFunction activity;

    SubmitClickListener(ActivityFunction function) {
        this.activity = function;
    }

    @Override
    public void onClick(View v) {
        if (activity.firstSend) {
            // firstSend is cleared before the task starts, so a second click cannot start another
            // one.
            activity.firstSend = false;

            ActivityFunction.sendingInProgress = false;

            new ProcessTask(activity).execute();

            activity.delayedHandler.sendEmptyMessageDelayed(1, 2000);
        } else {

            Toast.makeText(activity, R.string.function_send_again, Toast.LENGTH_SHORT).show();

        }
    }

}
