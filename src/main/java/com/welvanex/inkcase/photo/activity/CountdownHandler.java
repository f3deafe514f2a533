/*
 * Runs the timed capture. Each capture message either shows the remaining seconds and posts itself
 * again one second later, or, at zero, hides the countdown overlay and runs the autofocus task.
 */
package com.welvanex.inkcase.photo.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welvanex.inkcase.photo.utils.LogUtil;

/**
 * countdownMillis holds the remaining delay in milliseconds. Each message 100 counts down one
 * second, and a value of 0 captures.
 */
class CountdownHandler extends Handler {

    final ActivityCamera activity;


    CountdownHandler(ActivityCamera camera) {
        activity = camera;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == activity.CAPTURE_MESSAGE) {
            LogUtil.logTrace("ActivityCamera", new Object[]{"TIMER_DELAY:" + ActivityCamera.countdownMillis});
            System.out.println("TIMER_DELAY1 " + ActivityCamera.countdownMillis);
            // Negative values match neither branch, so the message is dropped.
            if (ActivityCamera.countdownMillis == 0) {
                activity.previewContainer.setVisibility(View.GONE);
                activity.autoFocusTask.run();
                // Leaves countdownMillis at 1000, so the next capture message shows 1 and waits
                // one more second before capturing.
                ActivityCamera.countdownMillis += 1000;
            } else if (ActivityCamera.countdownMillis > 0) {
                // count down one second per message
                System.out.println("TIMER_DELAY2 " + ActivityCamera.countdownMillis);
                // The text is computed before the decrement. With 3000, the view shows 3, then 2,
                // then 1 on the following messages, and the fourth message captures.
                activity.statusView.setText("" + ActivityCamera.countdownMillis / 1000);
                activity.previewContainer.setVisibility(View.VISIBLE);
                activity.captureHandler.sendMessageDelayed(obtainMessage(activity.CAPTURE_MESSAGE), 1000);
                ActivityCamera.countdownMillis -= 1000;
                // The click sound plays on each tick only once the loader thread has created the
                // sound pool.
                if (activity.soundPool != null) {
                    activity.soundPool.play(activity.shutterSoundId, activity.volumeLevel,
                            activity.volumeLevel, 1, 0, 1.0f);

                }
            }

        }
    }
}
