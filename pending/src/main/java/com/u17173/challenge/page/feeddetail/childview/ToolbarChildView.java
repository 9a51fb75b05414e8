/*
 * Drives the toolbar of the feed-detail and reply-detail pages. It sets a default title from the
 * page type and later replaces it with the post title. It also handles the back button, the more
 * button and a double-tap on the title. The page type given at construction decides the default
 * title, whether the more button shows, and which action-sheet model the menu helper builds. The
 * post id and owner uid for that model come from the presenter of whichever detail activity hosts
 * this view. The listeners attached in registerEvent need the views that initView binds.
 */
package com.u17173.challenge.page.feeddetail.childview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.mvp.SmartView;
import com.evnolin.android.arch.base.page.child.SmartChildView;
import com.u17173.challenge.R;
import com.u17173.challenge.base.util.ActivityUtils;
import com.u17173.challenge.component.textview.DoubleCheckTextView;
import com.u17173.challenge.page.feeddetail.FeedDetailActivity;
import com.u17173.challenge.page.feeddetail.FeedDetailContract;
import com.u17173.challenge.page.feeddetail.helper.ToolbarMenuHelper;
import com.u17173.challenge.page.feeddetail.model.ActionSheetModel;
import com.u17173.challenge.page.feeddetail.replydetail.ReplyDetailActivity;
import com.u17173.challenge.page.feeddetail.replydetail.ReplyDetailContract;

public class ToolbarChildView extends SmartChildView {
    @BindView(R.id.iv_toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @BindView(R.id.tv_toolbar_title)
    DoubleCheckTextView mToolbarTitle;
    @BindView(R.id.toolbarMore)
    ImageView mToolbarMore;

    private ToolbarMenuHelper menuHelper;

    private Activity activity;

    /**
     * 用于判断是否为挑战帖或链接帖
     */
    private String postType;

    private String pageType;

    public ToolbarChildView(SmartView view, String pageType, ToolbarMenuHelper helper) {
        super(view);
        this.pageType = pageType;
        this.menuHelper = helper;
        // The host activity is captured once here and reused for resources, for finishing and for
        // the presenter lookups.
        this.activity = getActivity();
    }

    @Override
    public void initView(View contentView) {
        ButterKnife.bind(this, contentView);
        initTitle();
    }

    /**
     * Replaces the default title set by initTitle and stores postType, which createActionModel
     * reads later. For "link-post" the more button is hidden, and nothing in this class makes it
     * visible again.
     */
    public void bindTitle(String title, String postType){
        this.postType = postType;
        mToolbarTitle.setText(title);
        if ("link-post".equals(postType)){
            mToolbarMore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * "reply_detail" gets its own title and no more button. Any other page type, including null,
     * gets the feed-detail title.
     */
    private void initTitle() {
        // 页面标题
        if ("reply_detail".equals(pageType)) {
            mToolbarTitle.setText(activity.getResources().getString(R.string.title_reply_detail));
            // 右上角按钮
            mToolbarMore.setVisibility(View.INVISIBLE);
        } else {
            mToolbarTitle.setText(activity.getResources().getString(R.string.title_feed_detail_feed));
        }
    }

    /**
     * Returns "" when the host is neither FeedDetailActivity nor ReplyDetailActivity.
     */
    private String getPostId() {
        if (activity instanceof FeedDetailActivity) {
            return ((FeedDetailContract.Presenter) ((FeedDetailActivity) activity).getPresenter()).getPostId();
        }
        if (activity instanceof ReplyDetailActivity) {
            return ((ReplyDetailContract.Presenter) ((ReplyDetailActivity) activity).getPresenter()).getPostId();
        }
        return "";
    }

    /**
     * Follows the same host lookup as getPostId and falls back to "" in the same way.
     */
    private String getPostUid() {
        if (activity instanceof FeedDetailActivity) {
            return ((FeedDetailContract.Presenter) ((FeedDetailActivity) activity).getPresenter()).getPostUid();
        }
        if (activity instanceof ReplyDetailActivity) {
            return ((ReplyDetailContract.Presenter) ((ReplyDetailActivity) activity).getPresenter()).getPostUid();
        }
        return "";
    }

    // 新建
    private ActionSheetModel createActionModel(View contentView) {
        // Only "feed_detail" gets the feed model; every other page type falls through to the reply
        // model. shareType is 0 for "challenge-post" and 1 for anything else, including a null
        // postType when bindTitle has not run yet.
        if ("feed_detail".equals(pageType)) {
            ActionSheetModel model = menuHelper.createFeedDetailModel(contentView, getPostId(), getPostUid());
            model.shareType = "challenge-post".equals(postType) ? 0 : 1;
            return model;
        }
        return menuHelper.createReplyDetailModel(contentView, getPostId(), getPostUid());
    }

    @Override
    public void registerEvent() {
        mToolbarLeftIcon.setOnClickListener(this::onBackClick);
        mToolbarMore.setOnClickListener(this::onMoreClick);
        mToolbarTitle.setOnDoubleClickListener(ToolbarChildView::onTitleDoubleClick);
    }

    private void onBackClick(View view) {
        ActivityUtils.beforeFinish(activity);
        activity.finish();
    }

    /**
     * A new model is built on every tap, so it reflects the current postType and the presenter's
     * current ids.
     */
    private void onMoreClick(View v) {
        menuHelper.showActionSheet((createActionModel(v)));
    }

    /**
     * Posts the "feed_reply_scroll_to_top" key with an empty payload on SmartBus; whatever
     * subscribes to that key reacts.
     */
    private static void onTitleDoubleClick(View v) {
        SmartBus.get().post("feed_reply_scroll_to_top", "");
    }

    @Override
    public void unregisterEvent() {

    }

}
