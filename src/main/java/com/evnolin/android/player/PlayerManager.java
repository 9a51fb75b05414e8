/*
 * Holds the single shared SuperPlayerView and the static playing state. stopPlayer, reset and
 * release each go one step further: stop the player, also drop saved progress, and also destroy
 * the view.
 */
package com.evnolin.android.player;

import android.app.Activity;

import com.evnolin.android.player.view.ItemPlayer;
import com.evnolin.android.player.view.SuperPlayerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局共享的播放器：列表项和全屏页轮流接管同一个 SuperPlayerView
 */
public class PlayerManager {
    /**
     * 视频地址 -> 上次播放到的秒数
     */
    public static final Map<String, Float> progressMap = new HashMap<>();
    public static String playingTag;
    /**
     * -1 means no list item is playing. ItemScrollListener reads this value.
     */
    public static int playingPosition = -1;

    /**
     * Created lazily by getPlayer, from the application context rather than the passed activity.
     */
    private static SuperPlayerView player;

    public static SuperPlayerView getPlayer(Activity activity) {
        if (player == null) {
            player = new SuperPlayerView(activity.getApplicationContext());
        }
        return player;
    }

    /**
     * 停止列表中正在播放的视频，记下进度
     */
    public static void stopPlayer() {
        if (player == null) {
            return;
        }
        // An ItemPlayer that owns the view releases it. A view with no owner is only paused.
        ItemPlayer itemPlayer = player.getItemPlayer();
        if (itemPlayer != null) {
            itemPlayer.releasePlayer();
        } else {
            player.pause();
        }
        playingPosition = -1;
    }

    /**
     * 列表刷新：停止播放并丢弃记下的进度
     */
    public static void reset() {
        stopPlayer();
        progressMap.clear();
    }

    /**
     * 页面销毁：释放播放器
     */
    public static void release() {
        if (player == null) {
            return;
        }
        stopPlayer();
        player.release();
        // Cleared so that the next getPlayer call creates a new view.
        player = null;
    }
}
