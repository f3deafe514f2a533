/*
 * Reacts to the com.Inkcase.SEND_RESULT broadcast by turning its send_result code into a message
 * shown on ActivityFunction, then queues message 1 on the activity's delayedHandler after 300 ms.
 */
package com.welvanex.inkcase.photo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvanex.inkcase.photo.R;

class SendResultReceiver extends BroadcastReceiver {
    final ActivityFunction function;

    SendResultReceiver(ActivityFunction function) {
        this.function = function;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.Inkcase.SEND_RESULT".equals(intent.getAction())) {
            // A missing send_result extra defaults to 1, the plain failure case.
            int result = intent.getIntExtra("send_result", 1);
            String info = this.function.getString(R.string.share_failed);
            // Code -1 is success and also sets sendFlag; codes without a case keep the
            // share_failed text set before the switch.
            switch (result) {
                case -1:
                    this.function.sendFlag = true;
                    info = this.function.getString(R.string.share_successfully);
                    break;
                case 1:
                    info = this.function.getString(R.string.share_failed);
                    break;
                case 2:
                    info = this.function.getString(R.string.share_album_not_exist);
                    break;
                case 3:
                    info = this.function.getString(R.string.share_failed_by_api);
                    break;
                case 4:
                    info = this.function.getString(R.string.share_failed_by_web);
                    break;
            }
            this.function.showMessage(info, View.GONE);
            // This follow-up message is queued for every result, success or failure.
            this.function.delayedHandler.sendEmptyMessageDelayed(1, 300L);
        }
    }
}
