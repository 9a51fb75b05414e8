package com.u17173.challenge.page.feeddetail.delegate;

import android.text.TextUtils;

import com.evnolin.android.arch.base.app.Smart;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.u17173.android.component.tracker.Tracker;
import com.u17173.android.component.tracker.data.model.TrackerEvent;
import com.u17173.challenge.data.model.ShareSuccess;
import com.u17173.challenge.data.viewmodel.FeedDetailVm;
import com.u17173.challenge.util.ActivityUtil;
import com.u17173.challenge.page.feeddetail.FeedDetailContract;
import com.u17173.challenge.page.feeddetail.FeedDetailPresenter;
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailBottomViewBinder;
import com.u17173.challenge.page.user.share.ShareAppChecker;
import com.u17173.challenge.page.user.share.commonshare.CommonShareFacade;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Handles share taps and share-count updates for the feed detail list.
 */
public class ShareEventHandler {
    private FeedDetailPresenter presenter;
    private FeedDetailContract.FeedDetailView view;
    private List<Object> items;

    public ShareEventHandler(
            FeedDetailPresenter presenter,
            FeedDetailContract.FeedDetailView view,
            List<Object> items
    ) {
        this.presenter = presenter;
        this.view = view;
        this.items = items;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("feed_detail_social_share"))
    public void shareFeedDetail(String feedId) {
        // Returns before tracking, so nothing is logged when sharing is unavailable or the
        // activity is gone.
        if (!ShareAppChecker.canShare(view.getActivity()) || !ActivityUtil.isAlive(view.getActivity())) {
            return;
        }
        // 埋点
        TrackerEvent trackerEvent = new TrackerEvent();
        trackerEvent.t = "click";
        trackerEvent.n = "帖子分享";
        trackerEvent.st = trackerEvent.et = new Date().getTime();

        trackerEvent.extraParamsMap = new HashMap<>();// 扩展参数
        trackerEvent.extraParamsMap.put("page", Smart.getApp().getCurrentResumedActivity().getClass().getSimpleName());
        trackerEvent.extraParamsMap.put("type", "feed_detail");
        trackerEvent.extraParamsMap.put("postId", view.getActivity().getIntent().getStringExtra("feed_id"));

        Tracker.getInstance().trackEvent(trackerEvent);

        // The click is tracked even when the detail has not loaded, but no share sheet opens then.
        if (null == presenter || null == presenter.getDetailVm()) {
            return;
        }
        CommonShareFacade.showFeedShare(presenter.getDetailVm().feedShareVm);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("social_feed_share_count_add"))
    public void shareSucceed(ShareSuccess shareSuccess) {

        if (null == presenter || null == presenter.getDetailVm()) {
            return;
        }

        String oldFeedId = presenter.getDetailVm().id;
        // Counts for other feeds, or with an empty id, are ignored.
        if (TextUtils.isEmpty(shareSuccess.feedId) || !shareSuccess.feedId.equals(oldFeedId)) {
            return;
        }

        if (items == null || items.isEmpty()) {
            return;
        }

        int itemCount = items.size();
        int indexItemChanged = -1;

        // Only the first DetailBottomVm in the list is updated.
        for (int i = 0; i < itemCount; i++) {
            Object itemObj = items.get(i);
            if (itemObj instanceof FeedDetailVm.DetailBottomVm) {
                ((FeedDetailVm.DetailBottomVm) itemObj).shareCount = (int) shareSuccess.shareCount;
                indexItemChanged = i;
                break;
            }
        }

        if (indexItemChanged == -1) {
            return;
        }

        FeedDetailBottomViewBinder.SharePayload payload = new FeedDetailBottomViewBinder.SharePayload();

        // The share payload limits the rebind to the share part of the bottom item.
        view.notifyItemChanged(indexItemChanged, payload);
    }
}
