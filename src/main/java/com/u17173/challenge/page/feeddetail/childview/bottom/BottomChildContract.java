/*
 * Defines the contract for the feed-detail bottom bar. The presenter takes like and collect
 * toggles and new counts. The view supplies the feed id and page type, and renders the counts, the
 * like and collect state, and the reply hint.
 */
package com.u17173.challenge.page.feeddetail.childview.bottom;

import com.evnolin.android.arch.base.mvp.SmartPresenter;
import com.evnolin.android.arch.base.mvp.SmartView;
import com.u17173.challenge.data.viewmodel.CountVm;

public interface BottomChildContract {
    interface Presenter extends SmartPresenter {
        void toggleLike();

        void toggleCollect();

        void updateCounts(CountVm vm);
    }

    interface View extends SmartView {

        String getFeedId();

        String getPageType(); // 回复或帖子

        void showShareCount(long shareCount);

        void showLikeCount(long likeCount);

        void showReplyCount(long replyCount);

        void setCollectStatus(String status);

        void setLikeStatus(String status);

        void setReplyHint(String replyHint);
    }
}
