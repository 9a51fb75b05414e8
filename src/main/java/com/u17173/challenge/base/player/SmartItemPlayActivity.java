/*
 * Base list activity that hosts the shared item player and serves as its PlayerListener. Refresh,
 * load-more and retry from the swipe view go to the presenter, and PlayerManager.reset is called
 * before a refresh. setLayoutManager adds a scroll listener picked by getAutoPlayOffset. Across
 * the lifecycle the screen is kept on, the player is paused in onPause, reattached in onResume
 * with this activity as listener, and released in onDestroy. Back presses go to the player. Every
 * player call except release is skipped on an emulator.
 */
package com.u17173.challenge.base.player;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnolin.android.arch.base.mvp.SmartListPresenter;
import com.evnolin.android.arch.base.page.SmartListActivity;
import com.evnolin.android.component.swipe.view.SwipeView;
import com.evnolin.android.player.AutoPlayItemScrollListener;
import com.evnolin.android.player.ItemScrollListener;
import com.evnolin.android.player.PlayerManager;
import com.evnolin.android.player.util.EmulatorUtils;
import com.evnolin.android.player.view.ItemPlayer;
import com.evnolin.android.player.view.SuperPlayerView;

/**
 * 列表带全局播放器的页面。
 *
 * @param <T> 指定 MVP 接口的 Presenter。
 */
public abstract class SmartItemPlayActivity<T extends SmartListPresenter> extends SmartListActivity<T> implements SuperPlayerView.PlayerListener {

    /**
     * Assigned in setLayoutManager so subclasses can reach the listener added to the RecyclerView.
     */
    protected RecyclerView.OnScrollListener scrollListener;

    @Override
    public SwipeView.SwipeViewBuilder buildSwipeView(View parent) {
        return SwipeView.with(parent)
                .setOnRefreshListener(() -> {
                    PlayerManager.reset();
                    getPresenter().onRefresh();
                })
                .setOnLoadMoreListener(() -> {
                    getPresenter().onLoadMore();
                })
                .setOnRetryListener(() -> {
                    getPresenter().onLoadMoreRetry();
                });
    }

    @Override
    public void onPlayerExit(int message) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // On an emulator the default back handling runs and the player is bypassed.
        if (EmulatorUtils.isEmulator()) {
            super.onBackPressed();
            return;
        }
        PlayerManager.getPlayer(this).onBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy and without the emulator check, unlike the other player
        // calls.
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
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (EmulatorUtils.isEmulator()) {
            return;
        }
        // A current row player is rebound to this activity's shared view and muted before attach
        // registers this activity as listener.
        ItemPlayer iPlayer = PlayerManager.getPlayer(this).getItemPlayer();
        if (iPlayer != null) {
            iPlayer.setSuperPlayerView(PlayerManager.getPlayer(this));
            iPlayer.setMute(true);
        }
        PlayerManager.getPlayer(this).attach(this, this);
    }

    @Override
    protected void setLayoutManager(RecyclerView rv) {
        super.setLayoutManager(rv);
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        // A non-zero offset, such as 120, selects AutoPlayItemScrollListener with that offset. An
        // offset of 0 falls back to ItemScrollListener.
        if (getAutoPlayOffset() != 0) {
            scrollListener = new AutoPlayItemScrollListener(layoutManager, getActivity(), getAutoPlayOffset());
        } else {
            scrollListener = new ItemScrollListener(layoutManager, getActivity());
        }
        rv.addOnScrollListener(scrollListener);
    }

    /**
     * 自动播放滑入偏移距离；为 0 时不启用自动播放。
     *
     * @return 偏移距离。
     */
    public abstract int getAutoPlayOffset();
}
