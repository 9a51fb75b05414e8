/*
 * Click handler that forwards every click to play() on the ItemPlayer given at construction.
 */
package com.evnolin.android.player.view;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final ItemPlayer player;

    PlayClickListener(ItemPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.play();
    }
}
