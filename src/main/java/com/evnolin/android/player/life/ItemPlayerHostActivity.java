/*
 * Activity base for screens that host ItemPlayer lists: it forwards back, pause and resume to the
 * shared player and releases it through PlayerManager on destroy. On an emulator no player call is
 * made, and back falls through to the default behaviour.
 */
package com.evnolin.android.player.life;

import android.app.Activity;

import com.evnolin.android.player.PlayerManager;
import com.evnolin.android.player.util.EmulatorUtils;
import com.evnolin.android.player.view.ItemPlayer;
import com.evnolin.android.player.view.SuperPlayerView;

//播放宿主,恢复时从列表项接管共享播放器
public class ItemPlayerHostActivity extends Activity implements SuperPlayerView.PlayerListener {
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
    protected void onPause() {
        super.onPause();
        if (EmulatorUtils.isEmulator()) {
            return;
        }
        PlayerManager.getPlayer(this).pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EmulatorUtils.isEmulator()) {
            return;
        }
            // If a list item still holds the player, the player is put back into that item's
            // container, since another screen such as VideoActivity may have moved it into its own
            // layout.
            ItemPlayer itemPlayer = PlayerManager.getPlayer(this).getItemPlayer();
            if (itemPlayer != null) {
                itemPlayer.setSuperPlayerView(PlayerManager.getPlayer(this));
            }
            PlayerManager.getPlayer(this).attach(this, this);

    }

    @Override
    public void onPlayerExit(int message) {
        finish();
    }
}
