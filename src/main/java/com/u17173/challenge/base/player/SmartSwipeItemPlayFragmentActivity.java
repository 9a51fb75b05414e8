/*
 * Base SmartSwipeActivity that hosts the shared player and acts as its PlayerListener. It keeps
 * the screen on and sends back presses to the player except on an emulator. onPlayerExit finishes
 * the activity, and the player is attached in onResume and released in onDestroy.
 */
package com.u17173.challenge.base.player;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.evnolin.android.arch.base.mvp.SmartSwipePresenter;
import com.evnolin.android.arch.base.page.SmartSwipeActivity;
import com.evnolin.android.player.PlayerManager;
import com.evnolin.android.player.util.EmulatorUtils;
import com.evnolin.android.player.view.SuperPlayerView;

public abstract class SmartSwipeItemPlayFragmentActivity<T extends SmartSwipePresenter> extends SmartSwipeActivity<T> implements SuperPlayerView.PlayerListener {

    @Override
    public void onPlayerExit(int message) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // On an emulator normal back handling runs. Otherwise finishing waits for onPlayerExit.
        if (EmulatorUtils.isEmulator()) {
            super.onBackPressed();
            return;
        }
        PlayerManager.getPlayer(this).onBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // This overload runs only for activities that persist across reboots, so onResume adds the
        // flag again.
        super.onCreate(savedInstanceState, persistentState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, regardless of the emulator check.
        PlayerManager.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The keep-screen flag is still set on an emulator. There only attach is skipped, and no
        // row player is rebound.
        if (EmulatorUtils.isEmulator()) {
            return;
        }
        PlayerManager.getPlayer(this).attach(this, this);
    }
}
