/*
 * Receives the send-result broadcast, maps its result code to a localized message that the browse
 * activity shows, and sends message 1 to the activity's page handler 300 ms later.
 */
package com.welvanex.inkcase.photo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvanex.inkcase.photo.R;

class SendResultReceiver2 extends BroadcastReceiver {
    final ActivityBrowse browser;

    SendResultReceiver2(ActivityBrowse browse) {
        this.browser = browse;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action delivered to this receiver is ignored.
        if ("com.Inkcase.SEND_RESULT".equals(action)) {
            // A missing extra defaults to 1, the FTP error message, which is also the message for
            // unknown codes.
            int resultCode = intent.getIntExtra("send_result", 1);
            String send_result_text = browser.getString(R.string.send_result_message_ftp_error);
            switch (resultCode) {
                // -1 selects the connect message, 2 the second FTP error, 3 the ok message and 4
                // the ongoing message.
                case -1:
                    send_result_text = browser.getString(R.string.send_result_message_connect);
                    break;
                case 1:
                    send_result_text = browser.getString(R.string.send_result_message_ftp_error);
                    break;
                case 2:
                    send_result_text = browser.getString(R.string.send_result_message_ftp_error_2);
                    break;
                case 3:
                    send_result_text = browser.getString(R.string.send_result_message_ok);
                    break;
                case 4:
                    send_result_text = browser.getString(R.string.send_result_message_ongoing);
                    break;
                default:
                    break;
            }
            browser.showMessage(send_result_text, View.INVISIBLE);
            browser.pageHelper.sendEmptyMessageDelayed(1, 300);
        }
    }
}
