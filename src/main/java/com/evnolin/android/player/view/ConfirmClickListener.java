/*
 * Dialog button handler that dismisses the dialog and then calls startPlayer on the ItemPlayer it
 * was created with.
 */
package com.evnolin.android.player.view;

import android.content.DialogInterface;

/**
 * 移动网络下确认继续播放
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ItemPlayer player;

    ConfirmClickListener(ItemPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        player.startPlayer();
    }
}
