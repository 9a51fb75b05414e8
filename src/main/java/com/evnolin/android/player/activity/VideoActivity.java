/*
 * Full-screen playback screen that reads a VideoModel from the intent extra "videoModel", takes
 * the shared SuperPlayerView from PlayerManager, configures it and moves it into its root layout.
 * Back presses go to the player, and the player's exit callback closes the screen without
 * animation. Pausing pauses the player, and resuming attaches it to this activity again. On an
 * emulator, or without a model, it shows a toast and finishes.
 */
package com.evnolin.android.player.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evnolin.android.player.R;
import com.evnolin.android.player.VideoModel;
import com.evnolin.android.player.util.EmulatorUtils;
import com.evnolin.android.player.util.StatusBarUtils;
import com.evnolin.android.player.PlayerManager;
import com.evnolin.android.player.view.SuperPlayerView;

public class VideoActivity extends AppCompatActivity implements SuperPlayerView.PlayerListener {
    FrameLayout root;
    SuperPlayerView player;
    VideoModel videoModel;

    @Override
    public void onBackPressed() {
        // Back is handed to the player instead of super, so this method never finishes the
        // activity itself; closing is left to onPlayerExit.
        player.onBack();
    }

    @Override
    public void onPlayerExit(int message) {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (EmulatorUtils.isEmulator()) {
            Toast.makeText(this, "抱歉,模拟器暂不支持视频播放", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.videoModel = getIntent().getParcelableExtra("videoModel");
        if (videoModel == null) {
            Toast.makeText(this, "videoModel 不可为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        root = findViewById(R.id.root);
        StatusBarUtils.setStatusBarColor(this, R.color.black);
        player = PlayerManager.getPlayer(this);
        player.setCanmGestureControllInWindowMode(true);
        player.setCanmGestureControllInFullMode(true);
        player.setMute(false);
        player.setCenterCrop(false);
        player.setVideoModel(videoModel);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The shared player may still sit in a list item's container, and a view that has a parent
        // cannot be added elsewhere, so it is detached first.
        if (player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        root.addView(player, layoutParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both early returns in onCreate leave videoModel null and player unassigned, so this
        // check keeps pause away from a null player.
        if (videoModel != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoModel != null) {
            player.attach(this, this);
            player.setCenterCrop(false);
        }
    }
}
