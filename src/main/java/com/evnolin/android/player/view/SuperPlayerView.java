/*
 * Wraps a platform VideoView in a FrameLayout and drives it as an item player: setVideoModel loads
 * a URL, attach installs the listener and optional controls, and start, pause, seekTo and release
 * control playback. The prepared callback keeps the MediaPlayer so mute can be applied, seeks to
 * any saved resume position, then notifies the ItemPlayer. Completion removes the URL's entry from
 * PlayerManager.progressMap and asks the ItemPlayer to release; an error shows a toast and does
 * the same release. resumePosition is shared by the detach hook, which writes it, and the prepared
 * callback, which consumes it, so playback continues after the view is shown again.
 */
package com.evnolin.android.player.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.evnolin.android.player.PlayerManager;
import com.evnolin.android.player.VideoModel;

/**
 * 基于系统 VideoView 的播放器视图
 */
public class SuperPlayerView extends FrameLayout {

    /**
     * Receives the exit request from onBack, which passes 0 when the player is not full screen.
     */
    public interface PlayerListener {
        void onPlayerExit(int message);
    }

    private final VideoView videoView;
    /**
     * Non-null only between preparation and the next source change or release, so a setMute call
     * before preparation is just stored and applied later by the prepared callback.
     */
    private MediaPlayer mediaPlayer;
    private VideoModel videoModel;
    private ItemPlayer itemPlayer;
    private PlayerListener listener;
    private boolean mute;
    private boolean fullScreen;
    private boolean gestureInWindowMode;
    private boolean gestureInFullMode;
    // 从窗口移除时记下的播放位置（毫秒），重新显示后从这里继续
    private int resumePosition;

    public SuperPlayerView(Context context) {
        super(context);
        // Anonymous subclass so the position can be read before VideoView's own detach handling
        // releases the decoder.
        videoView = new VideoView(context) {
            @Override
            protected void onDetachedFromWindow() {
                // 离开窗口时 VideoView 会释放解码器，先记下位置，重新显示后从这里继续
                if (videoModel != null && getCurrentPosition() > 0) {
                    // Only a positive position with a model set is saved; a clip that never
                    // advanced leaves resumePosition as it was, so no seek follows.
                    resumePosition = getCurrentPosition();
                }
                super.onDetachedFromWindow();
            }
        };
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Order matters: the player is stored before applyMute can use it, and the seek runs
        // before the ItemPlayer hears the clip is ready.
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            applyMute();
            if (resumePosition > 0) {
                videoView.seekTo(resumePosition);
                // Cleared so a later preparation of the same source starts from the beginning
                // instead of seeking back again.
                resumePosition = 0;
            }
            if (itemPlayer != null) {
                itemPlayer.onPlayerPrepared();
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (videoModel != null) {
                PlayerManager.progressMap.remove(videoModel.url);
            }
            if (itemPlayer != null) {
                itemPlayer.releasePlayer();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
            if (itemPlayer != null) {
                itemPlayer.releasePlayer();
            }
            // Returning true tells VideoView the error is handled, so it shows no error dialog of
            // its own.
            return true;
        });
    }

    public void init() {
        fullScreen = false;
        resumePosition = 0;
    }

    public void attach(PlayerListener listener, Activity activity) {
        this.listener = listener;
        // Controls follow the current mode, e.g. full screen with gestureInFullMode false passes
        // null and removes any MediaController.
        boolean controls = fullScreen ? gestureInFullMode : gestureInWindowMode;
        videoView.setMediaController(controls ? new MediaController(activity) : null);
        // Resumes only when a source is set and this view sits in a hierarchy.
        if (videoModel != null && getParent() != null) {
            videoView.start();
        }
    }

    public void setVideoModel(VideoModel videoModel) {
        // Same URL means no reload: rebinding a model for the same URL keeps the loaded source and
        // its saved position.
        boolean same = this.videoModel != null && videoModel != null
                && videoModel.url != null && videoModel.url.equals(this.videoModel.url);
        this.videoModel = videoModel;
        if (!same && videoModel != null && videoModel.url != null) {
            mediaPlayer = null;
            resumePosition = 0;
            // Preparation is asynchronous; the prepared listener above fires once it ends.
            videoView.setVideoPath(videoModel.url);
        }
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public void start(boolean fullScreen) {
        this.fullScreen = fullScreen;
        videoView.start();
    }

    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Takes seconds and converts to milliseconds, e.g. 12 becomes 12000.
     */
    public void seekTo(int second) {
        videoView.seekTo(second * 1000);
    }

    /**
     * Reports seconds as a float, e.g. 1500 ms gives 1.5.
     */
    public float getSeekPostion() {
        return videoView.getCurrentPosition() / 1000f;
    }

    public void release() {
        videoView.stopPlayback();
        mediaPlayer = null;
        // Clearing the model also stops the detach hook from saving a position afterwards.
        videoModel = null;
        resumePosition = 0;
    }

    public void onBack() {
        // In full screen Back only clears the flag; the exit listener is called only from window
        // mode.
        if (fullScreen) {
            setFullSceenPlayer(false);
        } else if (listener != null) {
            listener.onPlayerExit(0);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyMute();
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            // Both channels get 0 when muted and full volume otherwise.
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * VideoView 总是按视频比例居中显示，不做裁剪
     */
    public void setCenterCrop(boolean centerCrop) {
    }

    public void setFullSceenPlayer(boolean fullScreen) {
        // Only records the mode, which attach reads to choose controls.
        this.fullScreen = fullScreen;
    }

    public void setCanmGestureControllInWindowMode(boolean enable) {
        this.gestureInWindowMode = enable;
    }

    public void setCanmGestureControllInFullMode(boolean enable) {
        this.gestureInFullMode = enable;
    }

    public ItemPlayer getItemPlayer() {
        return itemPlayer;
    }

    public void setItemPlayer(ItemPlayer itemPlayer) {
        this.itemPlayer = itemPlayer;
    }
}
