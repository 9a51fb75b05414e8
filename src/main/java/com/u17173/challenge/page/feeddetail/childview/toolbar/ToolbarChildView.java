/*
 * Drives the toolbar of the feed and reply detail pages: it switches between a plain title and an
 * author header (avatar, nickname, follow button) as the page scrolls, opens the more menu, and
 * turns double-clicks into a scroll-to-top event. initView binds the views and builds the avatar
 * and follow helpers, so it must run before bindToolbarVm, refreshFollow or registerEvent. The
 * bound ToolbarVm is shared with ToolbarPresenter, which edits its follow status and then calls
 * refreshFollow. Data for the more menu is read from the host activity's presenter.
 */
package com.u17173.challenge.page.feeddetail.childview.toolbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.mvp.SmartView;
import com.evnolin.android.arch.base.page.child.SmartChildView;
import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.KeyboardUtils;
import com.u17173.challenge.widget.avatar.view.AvatarView;
import com.u17173.challenge.component.textview.DoubleCheckTextView;
import com.u17173.challenge.data.viewmodel.CountVm;
import com.u17173.challenge.data.viewmodel.FeedDetailVm;
import com.u17173.challenge.data.viewmodel.FeedShareVm;
import com.u17173.challenge.page.feeddetail.FeedDetailActivity;
import com.u17173.challenge.page.feeddetail.helper.FeedDetailPopupHelper;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;
import com.u17173.challenge.page.feeddetail.replydetail.ReplyDetailActivity;
import com.u17173.challenge.page.main.home.follow.holder.FollowButtonViewHolder;
import com.u17173.challenge.router.AppRouter;

public class ToolbarChildView extends SmartChildView<ToolbarChildContract.Presenter> implements ToolbarChildContract.ToolbarView {

    /**
     * Null until bindToolbarVm runs, and it may still be null afterwards; every reader checks it,
     * and updateHeaderAlpha shows the plain title while it or its author is null.
     */
    private FeedDetailVm.ToolbarVm toolbarVm;
    private AvatarView avatarHelper;
    /**
     * Created in initView on mToolbar, so bindToolbarVm and refreshFollow need initView to have
     * run first.
     */
    private FollowButtonViewHolder followButton;
    //toolbar副标题
    private String subtitle;

    //更多按钮点击打开弹层
    private FeedDetailPopupHelper moreMenu;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbarLeftIcon)
    ImageView mToolbarLeftIcon;
    @BindView(R.id.toolbarTitle)
    DoubleCheckTextView mToolbarTitle;
    @BindView(R.id.toolbarMore)
    ImageView mToolbarMore;
    @BindView(R.id.llToolbarAuthor)
    ViewGroup mVgToolbarAuthor;
    @BindView(R.id.tvNickname)
    TextView mTvNickname;
    @BindView(R.id.btnFollow)
    Button mBtnFollow;
    @BindView(R.id.tvBlank)
    DoubleCheckTextView mTvBlank;
    @BindView(R.id.toolbarBottomDivider)
    View mToolbarBottomDivider;
    @BindView(R.id.ivAvatar)
    ImageView mIvAvatar;
    @BindView(R.id.ivAuthFlag)
    ImageView mIvAuthFlag;
    /**
     * Compared with "reply_detail" for the title and with "feed_detail" for the menu; any other
     * value gets the feed title and the comment menu.
     */
    private String pageType;
    /**
     * Captured once in the constructor; every lookup of the host presenter, the keyboard hiding
     * and finish() go through it.
     */
    private Activity activity;

    public ToolbarChildView(SmartView contract, String pageType, FeedDetailPopupHelper moreMenu) {
        super(contract);
        this.pageType = pageType;
        this.moreMenu = moreMenu;
        activity = getActivity();
    }

    /**
     * Returns "" when the host is neither detail activity, so the comment menu still gets a
     * non-null id.
     */
    private String getFeedId() {
        String feedId = "";
        if (activity instanceof FeedDetailActivity) {
            feedId = ((FeedDetailActivity)activity).getPresenter().getFeedId();
        } else if (activity instanceof ReplyDetailActivity) {
            feedId = ((ReplyDetailActivity)activity).getPresenter().getFeedId();
        }
        return feedId;
    }

    /**
     * Returns early when the title already shows, so repeated scroll callbacks don't redo the
     * visibility changes; the author group and divider are hidden together so that only one of
     * title or header is visible.
     */
    private void showToolbarTitle() {
        if (mToolbarTitle.getVisibility() == View.VISIBLE) {
            return;
        }

        mVgToolbarAuthor.setVisibility(View.GONE);
        mToolbarBottomDivider.setVisibility(View.GONE);
        mToolbarTitle.setVisibility(View.VISIBLE);
    }

    /**
     * On the reply page the more button is made INVISIBLE rather than GONE, so it keeps its layout
     * space.
     */
    private void updateTitle() {
        if ("reply_detail".equals(pageType)) {
            mToolbarTitle.setText(activity.getResources().getString(R.string.title_reply_detail));
            mToolbarMore.setVisibility(View.INVISIBLE);
        } else {
            mToolbarTitle.setText(activity.getResources().getString(R.string.title_feed_detail_feed));
        }
    }

    /**
     * Returns null unless the host is FeedDetailActivity and its presenter already holds a detail
     * model; the null is passed on to the menu builder unchanged.
     */
    private CountVm getCountVm() {
        if (activity instanceof FeedDetailActivity) {
            FeedDetailActivity feedDetailActivity = (FeedDetailActivity)activity;
            if (feedDetailActivity.getPresenter() != null && feedDetailActivity.getPresenter().getDetailVm() != null) {
                return feedDetailActivity.getPresenter().getDetailVm().detailTopVm.countVm;
            }
        }
        return null;
    }


    private FeedShareVm getFeedShareVm() {
        if (activity instanceof FeedDetailActivity) {
            FeedDetailActivity feedDetailActivity = (FeedDetailActivity)activity;
            if (feedDetailActivity.getPresenter() != null && feedDetailActivity.getPresenter().getDetailVm() != null) {
                return feedDetailActivity.getPresenter().getDetailVm().feedShareVm;
            }
        }
        return null;
    }

    /**
     * Feed pages build the feed menu from the count and share models, either of which may be null;
     * every other page type builds the comment menu from the two ids.
     */
    private FeedDetailState createMoreMenu(View anchor) {
        if ("feed_detail".equals(pageType)) {
            return moreMenu.buildForFeed(anchor, getCountVm(), 3, getFeedShareVm());
        } else {
            return moreMenu.buildForComment(anchor, getPageFeedId(), getFeedId());
        }
    }

    @Override
    public FeedDetailVm.ToolbarVm getToolbarVm() {
        return toolbarVm;
    }

    /**
     * The subtitle is only stored here; nothing in this class draws it.
     */
    public void setTitle(String title, String subTitle) {
        this.subtitle = subTitle;
        mToolbarTitle.setText(title);
    }

    @Override
    public void initView(View rootView) {
        // Views must be bound before updateTitle writes the title and before the helpers are built
        // on mToolbar.
        ButterKnife.bind(this, rootView);
        updateTitle();

        followButton = new FollowButtonViewHolder(mToolbar, null);
        avatarHelper = new AvatarView(mToolbar, false);
    }

    @Override
    public void registerEvent() {
        mToolbarLeftIcon.setOnClickListener(v -> {
            // The keyboard is hidden before finish so it does not stay open once the activity
            // closes.
            KeyboardUtils.hideKeyboard(activity);
            activity.finish();
        });


        mToolbarMore.setOnClickListener(v -> {
            FeedDetailState feedState = createMoreMenu(v);
            // The builder may return null; then no popup is shown.
            if (feedState == null) {
                return;
            }
            moreMenu.showAnchoredPopup(feedState);
        });


        // Double-clicking the title or the blank area posts the same scroll-to-top event.
        mToolbarTitle.setOnDoubleClickListener(v -> scrollReplyToTop());

        mTvNickname.setOnClickListener(v -> {
            // Opens the author's home only once a ToolbarVm with an author id is bound; earlier
            // taps do nothing.
            if (toolbarVm != null && toolbarVm.author != null && toolbarVm.author.userId != null){
                AppRouter.UserRouter.UserNavigator.openUserHome(toolbarVm.author.userId);
            }
        });

        mTvBlank.setOnDoubleClickListener(v -> scrollReplyToTop());
    }

    public void hideMoreButton() {
        mToolbarMore.setVisibility(View.INVISIBLE);
    }

    public void showMoreButton() {
        mToolbarMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshFollow() {
        // Re-pushes the follow model after ToolbarPresenter has changed its followStatus in place;
        // before any vm is bound this does nothing.
        if (toolbarVm != null) {
            followButton.setData(toolbarVm.followBtnVm);
        }
    }

    /**
     * 滚动到回复区置顶
     */
    private void scrollReplyToTop() {
        // Posted with an empty payload; the tag alone carries the request to scroll the replies to
        // the top.
        SmartBus.get().post("feed_reply_scroll_to_top", "");
    }

    @Override
    @Nullable
    protected ToolbarChildContract.Presenter createPresenter() {
        return new ToolbarPresenter(this);
    }

    @Override
    public void unregisterEvent() {

    }

    /**
     * Reads the host presenter's getUserId and returns "" for any other host; the value is the
     * first id handed to buildForComment.
     */
    private String getPageFeedId() {
        String feedId = "";
        if (activity instanceof FeedDetailActivity) {
            feedId = ((FeedDetailActivity)activity).getPresenter().getUserId();
        } else if (activity instanceof ReplyDetailActivity) {
            feedId = ((ReplyDetailActivity)activity).getPresenter().getUserId();
        }
        return feedId;
    }

    private void setHeaderAlpha(float alpha) {
        mIvAvatar.setAlpha(alpha);
        mIvAuthFlag.setAlpha(alpha);
        mTvNickname.setAlpha(alpha);
        mBtnFollow.setAlpha(alpha);
    }

    /**
     * Alpha 0, or no bound author, falls back to the plain title. Otherwise each header view takes
     * the alpha, e.g. 0.4 draws avatar, badge, nickname and follow button at 40% opacity, and the
     * header replaces the title only on the first such call; later calls just change the alpha.
     */
    public void updateHeaderAlpha(float alpha) {
        if (toolbarVm == null || toolbarVm.author == null || alpha == 0) {
            showToolbarTitle();
        } else {
            setHeaderAlpha(alpha);
            if (mVgToolbarAuthor.getVisibility() == View.VISIBLE) {
                return;
            }

            mVgToolbarAuthor.setVisibility(View.VISIBLE);
            mToolbarBottomDivider.setVisibility(View.VISIBLE);
            mToolbarTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Binding null or a vm without an author still replaces the stored vm but leaves the previous
     * avatar, nickname and follow state on screen.
     */
    public void bindToolbarVm(FeedDetailVm.ToolbarVm vm) {
        this.toolbarVm = vm;
        if (toolbarVm != null && toolbarVm.author != null) {
            // 设置头像
            avatarHelper.bind(toolbarVm.author.avatarVm);

            // 设置昵称
            mTvNickname.setText(toolbarVm.author.nickname);

            // 设置关注
            this.followButton.setData(toolbarVm.followBtnVm);
        }
    }
}
