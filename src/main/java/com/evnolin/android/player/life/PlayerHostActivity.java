/*
 * Activity base that forwards back, pause, resume and destroy to a player passed to its
 * constructor. Every call is guarded, so with no player only the default lifecycle work runs and
 * back falls through to super.
 */
package com.evnolin.android.player.life;

import android.app.Activity;

import com.evnolin.android.player.view.SuperPlayerView;

//播放宿主,将生命周期转发给构造时传入的播放器
public class PlayerHostActivity extends Activity implements SuperPlayerView.PlayerListener {
    private SuperPlayerView player;

    /**
     * The framework creates activities through this constructor, which leaves player null.
     */
    public PlayerHostActivity() {
    }

    public PlayerHostActivity(SuperPlayerView player) {
        this.player = player;
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            player.onBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.attach(this, this);
        }
    }

    @Override
    public void onPlayerExit(int message) {
        finish();
    }
}
