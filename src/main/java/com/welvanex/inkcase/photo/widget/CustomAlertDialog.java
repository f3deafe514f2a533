/*
 * Wraps a Dialog, built from a layout template, that shows a message with confirm and cancel
 * buttons. Taps on the root view dismiss it through RootDismissListener. Taps on the content area
 * are absorbed by EmptyClickListener so they do not reach the root. The helper listeners reach the
 * Dialog through the package-visible dialog field.
 */
package com.welvanex.inkcase.photo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvanex.inkcase.photo.R;

public class CustomAlertDialog {

    final Dialog dialog;

    final TextView messageView;

    final Button confirmButton;

    final Button cancelButton;

    public CustomAlertDialog(Context context, String message, View.OnClickListener onConfirm,
                             View.OnClickListener onCancel) {
        dialog = new Dialog(context, R.style.transparent_dialog);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = li.inflate(R.layout.dialog_template, null);
        root.setOnClickListener(new RootDismissListener(this));
        View emptyView = root.findViewById(R.id.dialog_template_content);
        emptyView.setOnClickListener(new EmptyClickListener(this));

        messageView = (TextView) root.findViewById(R.id.dialog_message_text);
        messageView.setText(message);
        confirmButton = (Button) root.findViewById(R.id.dialog_confirm_button);
        cancelButton = (Button) root.findViewById(R.id.dialog_cancel_button);
        confirmButton.setBackgroundResource(R.drawable.addcart_style);
        cancelButton.setBackgroundResource(R.drawable.addcart_style);
        // Without an onCancel handler, the cancel button simply dismisses the dialog.
        if (onCancel == null) {
            cancelButton.setOnClickListener(new DismissButtonListener(this));
        } else {
            cancelButton.setOnClickListener(onCancel);
        }
        // onConfirm is installed as given, so any dismissing after a confirm is left to that
        // listener; setConfirmListener can replace it later.
        confirmButton.setOnClickListener(onConfirm);

        dialog.setContentView(root);
        // Being cancelable, the dialog also closes on back, which fires any listener set through
        // setDismissListener.
        dialog.setCancelable(true);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setConfirmListener(View.OnClickListener onConfirm) {
        confirmButton.setOnClickListener(onConfirm);
    }
}
