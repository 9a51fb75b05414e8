/*
 * Base lazy-loading list fragment whose rows share one player, obtained from PlayerManager for the
 * host activity. buildSwipeView sends pull-to-refresh, load-more and retry to the presenter.
 * setLayoutManager adds a scroll listener chosen by getAutoPlayOffset. onPause and onResume pause
 * the player and reattach it, and both skip the player when EmulatorUtils reports an emulator. The
 * host activity must implement SuperPlayerView.PlayerListener, because onResume casts it to that
 * type.
 */
package com.u17173.challenge.base.player;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnolin.android.arch.base.mvp.SmartListPresenter;
import com.evnolin.android.arch.base.page.LazySmartListFragment;
import com.evnolin.android.component.swipe.view.SwipeView;
import com.evnolin.android.player.AutoPlayItemScrollListener;
import com.evnolin.android.player.ItemScrollListener;
import com.evnolin.android.player.PlayerManager;
import com.evnolin.android.player.util.EmulatorUtils;
import com.evnolin.android.player.view.ItemPlayer;
import com.evnolin.android.player.view.SuperPlayerView;

/**
 * 列表带全局播放器的懒加载页面。
 * 
 * @param <T> 指定 MVP 接口的 Presenter。
 */
public abstract class LazySmartItemPlayFragment<T extends SmartListPresenter> extends LazySmartListFragment<T> {
    /**
     * Assigned in setLayoutManager and kept so subclasses can reach the listener that was added to
     * the RecyclerView.
     */
    protected RecyclerView.OnScrollListener scrollListener;

    @Override
    public SwipeView.SwipeViewBuilder buildSwipeView(View parent) {
        return SwipeView.with(parent)
                .setOnRefreshListener(() -> {
                    // The player is reset before the presenter reloads the list. Load-more and
                    // retry leave the player alone.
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
    public void onPause() {
        super.onPause();
        // On an emulator both lifecycle hooks return right after super, and the player is not
        // touched.
        if (EmulatorUtils.isEmulator()) {
            return;
        }
        PlayerManager.getPlayer(getActivity()).pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (EmulatorUtils.isEmulator()) {
            return;
        }
        // If a row player is current, it is bound again to the activity's shared player view and
        // muted before the view is attached, so the resumed row starts silent.
        ItemPlayer iPlayer = PlayerManager.getPlayer(getActivity()).getItemPlayer();
        if (iPlayer != null) {
            iPlayer.setSuperPlayerView(PlayerManager.getPlayer(getActivity()));
            iPlayer.setMute(true);
        }
        // This throws ClassCastException if the host activity does not implement
        // SuperPlayerView.PlayerListener.
        PlayerManager.getPlayer(getActivity()).attach((SuperPlayerView.PlayerListener) getActivity(), getActivity());
    }

    @Override
    protected void setLayoutManager(RecyclerView rv) {
        super.setLayoutManager(rv);
        // The cast requires super.setLayoutManager to have installed a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        // Any non-zero offset, such as 120 or -10, selects AutoPlayItemScrollListener with that
        // offset. An offset of 0 selects the plain ItemScrollListener.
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
