/*
 * Extends ItemScrollListener, which stops a player once it scrolls out of view, with auto-play.
 * When scrolling settles, it walks the visible positions in order and plays the first ItemPlayer
 * that has a video model and is fully on screen. Nothing plays on an emulator or when WiFi is off.
 */
package com.evnolin.android.player;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnolin.android.player.util.EmulatorUtils;
import com.evnolin.android.component.ninegridimageview.d.NetworkUtils;
import com.evnolin.android.player.view.ItemPlayer;

/**
 * 列表停止滚动后，在 WiFi 下自动播放第一个完整可见的视频项
 */
public class AutoPlayItemScrollListener extends ItemScrollListener {
    // 列表项中视频区域的 id
    private final int videoViewId;

    public AutoPlayItemScrollListener(LinearLayoutManager layoutManager, Activity activity, int videoViewId) {
        super(layoutManager, activity);
        this.videoViewId = videoViewId;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only the settle to IDLE triggers a scan, not every drag or fling step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            autoPlay(recyclerView);
        }
    }

    /**
     * Public so callers can also trigger a scan directly, not only when scrolling settles.
     */
    public void autoPlay(RecyclerView recyclerView) {
        if (EmulatorUtils.isEmulator() || !NetworkUtils.isWifiConnected(activity)) {
            return;
        }
        // An empty list yields RecyclerView.NO_POSITION (-1), and the i >= 0 test then ends the
        // loop at once.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i >= 0 && i <= last; i++) {
            View item = layoutManager.findViewByPosition(i);
            // findViewById may return null, and findItemPlayer returns null for it because the
            // instanceof checks fail.
            ItemPlayer player = item == null ? null : findItemPlayer(item.findViewById(videoViewId));
            if (player != null && player.getVideoModel() != null && isFullyVisible(player)) {
                // play() is called only when superPlayerView is null. Either way the scan stops at
                // the first matching item, so at most one item is started per scan.
                if (player.superPlayerView == null) {
                    player.play();
                }
                return;
            }
        }
    }

    /**
     * The item counts as fully visible only if its visible rect is as tall as the view itself. A
     * 200px-high player with 150px on screen fails this test.
     */
    private static boolean isFullyVisible(View view) {
        Rect rect = new Rect();
        return view.isShown() && view.getLocalVisibleRect(rect) && rect.height() == view.getHeight();
    }

    /**
     * Depth-first search, returning the first ItemPlayer found in the subtree, including the view
     * itself.
     */
    private static ItemPlayer findItemPlayer(View view) {
        if (view instanceof ItemPlayer) {
            return (ItemPlayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ItemPlayer player = findItemPlayer(group.getChildAt(i));
                if (player != null) {
                    return player;
                }
            }
        }
        return null;
    }
}
