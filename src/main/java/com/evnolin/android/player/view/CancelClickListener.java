/*
 * Dialog button handler that only dismisses the dialog and starts no playback, unlike
 * ConfirmClickListener.
 */
package com.evnolin.android.player.view;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ItemPlayer player;

    CancelClickListener(ItemPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
