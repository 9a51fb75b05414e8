/*
 * On every scroll, compares PlayerManager.playingPosition with the layout manager's visible range
 * and stops the shared player once that position falls outside it. Its layoutManager and activity
 * fields are reused by AutoPlayItemScrollListener.
 */
package com.evnolin.android.player;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnolin.android.player.util.EmulatorUtils;

/**
 * 列表滚动时，正在播放的视频项滑出屏幕即停止播放
 */
public class ItemScrollListener extends RecyclerView.OnScrollListener {
    protected final LinearLayoutManager layoutManager;
    protected final Activity activity;

    public ItemScrollListener(LinearLayoutManager layoutManager, Activity activity) {
        this.layoutManager = layoutManager;
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int position = PlayerManager.playingPosition;
        // A negative position means nothing is playing, since stopPlayer sets it to -1.
        if (position < 0 || EmulatorUtils.isEmulator()) {
            return;
        }
        // With items 3 to 7 visible and item 2 playing, 2 < 3, so the player is stopped.
        if (position < layoutManager.findFirstVisibleItemPosition()
                || position > layoutManager.findLastVisibleItemPosition()) {
            PlayerManager.stopPlayer();
        }
    }
}
