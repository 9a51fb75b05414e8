/*
 * Renders the feed-detail bottom bar and turns its taps into bus events or presenter calls.
 * initView binds the widgets and sets which buttons show. registerEvent then attaches listeners,
 * so it relies on the binding having run first. Reply taps post bus events for the input box, and
 * like and collect taps go to the presenter. The presenter calls back into the show and set
 * methods to paint the counts and icons, and reads the feed id and page type given here to choose
 * its request path.
 */
package com.u17173.challenge.page.feeddetail.childview.bottom;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.mvp.SmartView;
import com.evnolin.android.arch.base.page.child.SmartChildView;
import com.u17173.android.component.tracker.Tracker;
import com.u17173.android.component.tracker.data.model.TrackerEvent;
import com.u17173.challenge.R;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.page.user.UserSession;

import java.util.Date;
import java.util.HashMap;

public class BottomChildView extends SmartChildView<BottomChildPresenter>
        implements BottomChildContract.View {
    @BindView(R.id.replyBtn)
    TextView mTvReplyBtn;
    @BindView(R.id.replyCountBtn)
    ViewGroup mVgReplyCountBtn;
    @BindView(R.id.bottomReplyCount)
    TextView mTvBottomReplyCount;
    @BindView(R.id.bottomLikeBtn)
    ViewGroup mVgLikeBtn;
    @BindView(R.id.bottomLikeIcon)
    ImageView mIvBottomLikeIcon;
    @BindView(R.id.bottomLikeCount)
    TextView mTvBottomLikeCount;
    @BindView(R.id.shareCountBtn)
    ViewGroup mVgShareBtn;
    @BindView(R.id.shareIcon)
    ImageView mIvBottomShareIcon;
    @BindView(R.id.bottomShareCount)
    TextView mTvBottomShareCount;
    @BindView(R.id.vgCollect)
    ViewGroup mVgCollect;
    @BindView(R.id.ivCollect)
    ImageView mIvCollect;
    @BindView(R.id.actionsDivider)
    View mActionsDivider;

    private String feedId;
    private String pageType; //回复或讨论

    /**
     * The presenter compares pageType with the FeedDetailTypes constants to choose the like path
     * and to block collecting on reply pages.
     */
    public BottomChildView(SmartView smartView, String pageType, String feedId) {
        super(smartView);
        this.pageType = pageType;
        this.feedId = feedId;
    }

    @Override
    public String getFeedId() {
        return feedId;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // The divider is shown only below API level 21 and hidden on 21 and later.
        if (Build.VERSION.SDK_INT < 21) {
            mActionsDivider.setVisibility(View.VISIBLE);
        } else {
            mActionsDivider.setVisibility(View.GONE);
        }

        // Share and collect stay gone after this, so their click listeners cannot fire until
        // something makes those views visible again.
        hideShareButton();
        hideCollectButton();
        showReplyCountButton();
    }

    private void hideCollectButton() {
        mVgCollect.setVisibility(View.GONE);
    }

    private void showReplyCountButton() {
        mVgReplyCountBtn.setVisibility(View.VISIBLE);
    }

    private void hideShareButton() {
        mVgShareBtn.setVisibility(View.GONE);
    }

    @Override
    public void setReplyHint(String replyHint) {
        mTvReplyBtn.setText(replyHint);
    }

    @Override
    public void unregisterEvent() {

    }

    @Override
    public void registerEvent() {
        // 点击底部输入框，发送事件显示输入框
        mTvReplyBtn.setOnClickListener(v -> {
            // Guest sessions get no reply input, and the same check guards the reply-count button
            // below.
            if (UserSession.isGuest()) {
                return;
            }
            SmartBus.get().post("feed_reply_click_bottom_input", "");
        });

        // 点击底部评论数，发送事件显示回复底部输入框
        mVgReplyCountBtn.setOnClickListener(v -> {
            if (UserSession.isGuest()) {
                return;
            }
            SmartBus.get().post("feed_reply_show_reply_author_input", "");
        });

        // 点击点赞
        mVgLikeBtn.setOnClickListener(v -> {
            // Like and collect use isGuestForAction, while the two reply buttons use isGuest.
            if (UserSession.isGuestForAction()) {
                return;
            }

            TrackerEvent trackerEvent = new TrackerEvent();
            trackerEvent.t = "click";
            trackerEvent.n = "帖子点赞";
            // The start and end times share one timestamp, so the tracked click has zero duration.
            trackerEvent.st = trackerEvent.et = new Date().getTime();

            trackerEvent.extraParamsMap = new HashMap<>();// 扩展参数
            trackerEvent.extraParamsMap.put("page", Smart.getApp().getCurrentResumedActivity().getClass().getSimpleName());
            trackerEvent.extraParamsMap.put("type", "feed_detail");
            // postId is read from the hosting activity's intent extra feed_id, not from the feedId
            // field.
            trackerEvent.extraParamsMap.put("postId", getActivity().getIntent().getStringExtra("feed_id"));

            Tracker.getInstance().trackEvent(trackerEvent);
            // createPresenter is marked Nullable, so the toggle is skipped when no presenter
            // exists.
            if (getPresenter() != null) {
                getPresenter().toggleLike();
            }
        });

        // Sharing has no guest check and only posts a bus event.
        mVgShareBtn.setOnClickListener(v -> {
            SmartBus.get().post("feed_detail_social_share", "");
        });

        mVgCollect.setOnClickListener(v -> {
            if (UserSession.isGuestForAction()) {
                return;
            }
            if (getPresenter() != null) {
                getPresenter().toggleCollect();
            }
        });
    }

    @Override
    public void setCollectStatus(String collectStatus) {
        // Any status other than "favorite", null included, shows the uncollected icon.
        if ("favorite".equals(collectStatus)) {
            mIvCollect.setImageResource(R.drawable.feed_collect_icon);
        } else {
            mIvCollect.setImageResource(R.drawable.feed_uncollect_icon);
        }
    }

    @Override
    public void setLikeStatus(String likeStatus) {
        // Empty, null and unrecognised statuses leave the current icon as it is.
        if (TextUtils.isEmpty(likeStatus)) {
            return;
        }
        switch (likeStatus) {
            case "normal":
                //未点赞
                mIvBottomLikeIcon.setImageResource(R.drawable.feed_like_normal_large);
                break;
            case "like":
                //点赞
                mIvBottomLikeIcon.setImageResource(R.drawable.feed_like_light_large);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageType() {
        return pageType;
    }

    @Nullable
    @Override
    protected BottomChildPresenter createPresenter() {
        // The presenter gets this view, plus the core API from DataManager as its repository.
        return new BottomChildPresenter(this, DataManager.getInstance().getCoreApi());
    }

    @Override
    public void showShareCount(long shareCount) {
        // A count of zero or less hides the label. For example, 0 hides it and 12 shows "12". The
        // like and reply labels below follow the same rule.
        if (shareCount <= 0) {
            mTvBottomShareCount.setVisibility(View.GONE);
        } else {
            mTvBottomShareCount.setVisibility(View.VISIBLE);
            mTvBottomShareCount.setText(shareCount + "");
        }
    }

    @Override
    public void showLikeCount(long likeCount) {
        if (likeCount <= 0) {
            mTvBottomLikeCount.setVisibility(View.GONE);
        } else {
            mTvBottomLikeCount.setVisibility(View.VISIBLE);
            mTvBottomLikeCount.setText(likeCount + "");
        }
    }

    @Override
    public void showReplyCount(long replyCount) {
        if (replyCount <= 0) {
            mTvBottomReplyCount.setVisibility(View.GONE);
        } else {
            mTvBottomReplyCount.setVisibility(View.VISIBLE);
            mTvBottomReplyCount.setText(replyCount + "");
        }
    }
}
