/*
 * Minimal activity base that sends back presses to the shared player, closes on the player's exit
 * callback and releases the shared player through PlayerManager on destroy; it does not pause or
 * resume the player.
 */
package com.evnolin.android.player.life;

import android.app.Activity;

import com.evnolin.android.player.PlayerManager;
import com.evnolin.android.player.util.EmulatorUtils;
import com.evnolin.android.player.view.SuperPlayerView;

public class SimplePlayerHostActivity extends Activity implements SuperPlayerView.PlayerListener {

    @Override
    public void onBackPressed() {
        if (EmulatorUtils.isEmulator()) {
            super.onBackPressed();
            return;
        }
        PlayerManager.getPlayer(this).onBack();
    }

    @Override
    protected void onDestroy() {
        PlayerManager.release();
        super.onDestroy();

    }

    @Override
    public void onPlayerExit(int message) {
        finish();
    }
}
