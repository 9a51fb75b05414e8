/*
 * Keeps the follow button on the feed detail's top item in step with follow and unfollow events
 * from the bus. Both tags lead to the same update. That update touches only the first item in the
 * shared list, and only when it is the detail top and its follow button belongs to the user in the
 * event.
 */
package com.u17173.challenge.page.feeddetail.delegate;

import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.u17173.challenge.data.model.UserFollowStatus;
import com.u17173.challenge.data.viewmodel.FeedDetailVm;
import com.u17173.challenge.data.viewmodel.FollowBtnVm;
import com.u17173.challenge.page.feeddetail.FeedDetailContract;
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailTopViewBinder;

import java.util.List;

public class FollowStatusHandler {

    private FeedDetailContract.FeedDetailView view;
    private List<Object> items;

    public FollowStatusHandler(FeedDetailContract.FeedDetailView view, List<Object> items) {
        this.view = view;
        // Keeps the caller's list rather than a copy, so it sees items the owner adds later.
        this.items = items;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD , tags = @Tag("user_follow_success"))
    public void onFollowSuccess(UserFollowStatus followDesc) {
        updateFollowStatus(followDesc);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD , tags = @Tag("user_unfollow_success"))
    public void onUnFollowSuccess(UserFollowStatus followDesc) {
        updateFollowStatus(followDesc);
    }

    private void updateFollowStatus(UserFollowStatus followDesc) {
        // 未获取到用户ID，不做关注状态检查
        if (TextUtils.isEmpty(followDesc.id)) {
            return;
        }
        // 未获取到帖子发布用户数据， 不做关注状态检查
        if (items == null || items.isEmpty()) {
            return;
        }
        Object itemObj = items.get(0);
        if (!(itemObj instanceof FeedDetailVm.DetailTopVm)) {
            return;
        }
        FeedDetailVm.DetailTopVm itemVm = (FeedDetailVm.DetailTopVm) itemObj;
        FollowBtnVm followBtnVm = itemVm.followBtnVm;
        // 关注当前界面的帖子发布用户
        if (followBtnVm != null && followDesc.id.equals(followBtnVm.userId)) {
            // 更新关注按钮状态
            itemVm.followBtnVm.followStatus = followDesc.followStatus;
            // The status goes into both the button and the count view models before item 0 is
            // refreshed.
            itemVm.countVm.followStatus= followDesc.followStatus;
            view.notifyItemChanged(0, new FeedDetailTopViewBinder.RefreshPayload());
        }
    }

}
