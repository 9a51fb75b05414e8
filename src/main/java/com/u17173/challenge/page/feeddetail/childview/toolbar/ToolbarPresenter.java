/*
 * Keeps the toolbar's follow button in step with follow and unfollow events received on the RxBus
 * tags user_follow_success and user_unfollow_success, both handled on the main thread. The two
 * handlers share one update that edits the view's ToolbarVm in place and then asks the view to
 * redraw.
 */
package com.u17173.challenge.page.feeddetail.childview.toolbar;

import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.u17173.challenge.data.model.UserFollowStatus;
import com.u17173.challenge.data.viewmodel.FeedDetailVm;

/**
 * 详情页Toolbar
 */
public class ToolbarPresenter implements ToolbarChildContract.Presenter {

    private ToolbarChildContract.ToolbarView view;

    ToolbarPresenter(ToolbarChildContract.ToolbarView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * Changes nothing unless a vm with an author and a follow model is bound and the event id is
     * non-empty and equals the author's userId; e.g. an event for id "42" updates only a toolbar
     * whose author is "42".
     */
    private void updateFollowStatus(UserFollowStatus tag) {
        FeedDetailVm.ToolbarVm followBtnVm = view.getToolbarVm();
        if (followBtnVm == null) return;

        if (followBtnVm.author == null || followBtnVm.followBtnVm == null) {
            return;
        }

        if (!TextUtils.isEmpty(tag.id) && tag.id.equals(followBtnVm.author.userId)) {
            followBtnVm.followBtnVm.followStatus = tag.followStatus;
            view.refreshFollow();
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("user_follow_success"))
    public void onFollowSuccess(UserFollowStatus tag) {
        updateFollowStatus(tag);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("user_unfollow_success"))
    public void onUnFollowSuccess(UserFollowStatus tag) {
        updateFollowStatus(tag);
    }
}
