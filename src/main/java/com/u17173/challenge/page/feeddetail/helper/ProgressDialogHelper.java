/*
 * Wraps a non-cancelable ProgressDialog, titled from the reply-creation strings or from caller
 * text, that the user cannot dismiss with back. show() displays it at a fixed width, and dismiss()
 * closes it.
 */
package com.u17173.challenge.page.feeddetail.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.ViewGroup;

import com.u17173.challenge.R;

public class ProgressDialogHelper {

    private ProgressDialog dialog;
    private Context context;

    public ProgressDialogHelper(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setTitle(this.context.getResources().getString(R.string.create_reply_dialog_title));
        dialog.setMessage(this.context.getResources().getString(R.string.create_dialog_message));
        dialog.setCancelable(false);
    }

    public ProgressDialogHelper(Context context, String title, String message) {
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(false);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            // Sets the size on the window after show() so the fixed width and wrap-content height
            // apply to the displayed dialog.
            dialog.getWindow().setLayout((int) context.getResources().getDimension(R.dimen.common_progress_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
