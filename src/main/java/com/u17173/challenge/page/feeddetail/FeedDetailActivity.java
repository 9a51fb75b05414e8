/*
 * Hosts the feed detail page: a list of post blocks followed by replies, a toolbar child view and
 * a bottom child view. The presenter built in createPresenter reads the feed id from the intent
 * and loads data. It then drives this view through the FeedDetailView callbacks, which forward to
 * the two child views or toggle layout visibility. registerEvent and unregisterEvent have the
 * presenter add and remove its bus subscribers. onStart and onStop bracket a tracked page-open
 * event. The avatar dimensions and toolbarView are read directly by FeedDetailScrollListener to
 * fade the toolbar header.
 */
package com.u17173.challenge.page.feeddetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.page.SmartTransformer;
import com.evnolin.android.arch.base.page.child.SmartChildView;
import com.evnolin.android.player.AutoPlayItemScrollListener;
import com.u17173.android.component.tracker.Tracker;
import com.u17173.android.component.tracker.data.model.TrackerEvent;
import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.viewmodel.CountVm;
import com.u17173.challenge.data.viewmodel.FeedDetailVm;
import com.u17173.challenge.data.viewmodel.FeedRepliesVm;
import com.u17173.challenge.data.viewmodel.VideoVm;
import com.u17173.challenge.page.common.reply.AbsBaseDetailWithReplyActivity;
import com.u17173.challenge.page.feeddetail.childview.bottom.BottomChildView;
import com.u17173.challenge.page.feeddetail.childview.toolbar.ToolbarChildView;
import com.u17173.challenge.page.feeddetail.model.EmptyItem;
import com.u17173.challenge.page.feeddetail.model.NoReplyItem;
import com.u17173.challenge.page.feeddetail.model.ReplyMoreItem;
import com.u17173.challenge.page.feeddetail.model.ReplyTitleItem;
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailBottomViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailDividerViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailHeadlineViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailImageViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailLinkViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailTextViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailTitleViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailTopViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailVideoViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.HalfEmptyViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.HotReplyDividerViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.NoReplyViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.ReplyTitleViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.ReplyViewBinder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Feed 详情
 */
@Route(path = "/page/feedDetail")
public class FeedDetailActivity extends AbsBaseDetailWithReplyActivity<FeedDetailContract.Presenter>
    implements FeedDetailContract.FeedDetailView {

  public static final int STATE_DEFAULT = 1;
  /**
   * endTime is overwritten in onStop before use; together with startTime it gives the span
   * reported to the tracker.
   */
  long endTime = new Date().getTime();

  /**
   * Pixel sizes read in initView and used by FeedDetailScrollListener: the header stays
   * transparent for the first avatarPaddingTop pixels of scroll, then fades in over
   * avatarContainerSize pixels.
   */
  int avatarContainerSize;
  int avatarPaddingTop;
  @BindView(R.id.detailBottom)
  View mDetailBottom;
  @BindView(R.id.container)
  ViewGroup mActivityRootView;
  @BindView(R.id.actionsLayout)
  View mActionsLayout;
  private String postType;
  long startTime = new Date().getTime();
  ToolbarChildView toolbarView;
  private BottomChildView bottomView;


  @Override
  public int getLayoutId() {
    return R.layout.feed_detail_activity;
  }

  @Override
  public void initView() {
    // Views are bound before the base setup runs, so the annotated fields are set from here on.
    ButterKnife.bind(this);
    super.initView();
    avatarContainerSize = (int) ResourceHelper
        .getDimension(R.dimen.common_avatar_container_size);
    avatarPaddingTop = (int) ResourceHelper
        .getDimension(R.dimen.feed_detail_avatar_padding_top);
  }

  private void addScrollListener() {
    // The listener casts the layout manager to LinearLayoutManager and updates the toolbar header
    // alpha on every scroll.
    mRecyclerView.addOnScrollListener(new FeedDetailScrollListener(this));
  }

  @Override
  public ViewGroup getReplyContainer() {
    return mActivityRootView;
  }

  @Override
  protected void onReplyInputClosed() {
    // Restores the action row hidden in onReplyHintChanged once the reply input closes.
    mActionsLayout.setVisibility(View.VISIBLE);
  }

  @Nullable
  @Override
  public List<SmartChildView> getChildViews() {
    // The presenter must already exist here, because the bottom view takes the feed id from it;
    // the toolbar shares the detail adapter.
    List<SmartChildView> list = new ArrayList<>();
    toolbarView = new ToolbarChildView(this, "feed_detail", detailAdapter);
    bottomView = new BottomChildView(this, "feed_detail", getPresenter().getFeedId());
    list.add(toolbarView);
    list.add(bottomView);
    return list;
  }

  @Override
  public void showCounts(CountVm vm) {
    // Count data is handed to the bottom view's own presenter rather than set on the view.
    bottomView.getPresenter().updateCounts(vm);
  }

  @Override
  protected void registerProvider(MultiTypeAdapter adapter) {
    // Each class the presenter places in its items list is mapped to the binder that renders it;
    // an item whose class is not registered here has no binder.
    adapter.register(FeedDetailVm.DetailTopVm.class, new FeedDetailTopViewBinder());
    adapter.register(FeedDetailVm.TitleVm.class, new FeedDetailTitleViewBinder());
    adapter.register(FeedDetailVm.TextBlockVm.class, new FeedDetailTextViewBinder());
    adapter.register(FeedDetailVm.HeadlineBlockVm.class, new FeedDetailHeadlineViewBinder());
    adapter.register(FeedDetailVm.DividerVm.class, new FeedDetailDividerViewBinder());
    adapter.register(FeedDetailVm.ImageBlockVm.class, new FeedDetailImageViewBinder());
    adapter.register(VideoVm.class, new FeedDetailVideoViewBinder());
    adapter.register(FeedDetailVm.LinkBlockVm.class, new FeedDetailLinkViewBinder());
    // 底部 bottom
    adapter.register(FeedDetailVm.DetailBottomVm.class, new FeedDetailBottomViewBinder());
    // 头部评论栏（全部评论  0）
    adapter.register(ReplyTitleItem.class, new ReplyTitleViewBinder());
    // 评论列表
    adapter.register(FeedRepliesVm.Item.class, new ReplyViewBinder());
    // The last three items are placeholder rows the reply list adds: no replies, a half-height
    // spacer, and a divider after hot replies.
    adapter.register(NoReplyItem.class, new NoReplyViewBinder());
    adapter.register(ReplyMoreItem.class, new HalfEmptyViewBinder());
    adapter.register(EmptyItem.class, new HotReplyDividerViewBinder());
  }

  /**
   * Waits 600 ms so the list has laid out its content, then asks the auto-play listener to start
   * playback; any error is dropped by the empty handler. It only plays if the inherited
   * scrollListener is an AutoPlayItemScrollListener.
   */
  @Override
  @SuppressLint("CheckResult")
  public void scheduleAutoPlay() {
    //提交任务到主线程执行，需要在内容填充完成后执行
    Observable.timer(600L, TimeUnit.MILLISECONDS)
        .compose(SmartTransformer.applySchedulers())
        .subscribe(l -> {
          if (scrollListener instanceof AutoPlayItemScrollListener) {
            ((AutoPlayItemScrollListener) scrollListener).autoPlay(mRecyclerView);
          }
        }, throwable -> {
        });
  }

  @Override
  public void hideToolbarProgress() {
    toolbarView.hideMoreButton();
  }

  @Override
  public void showToolbarProgress() {
    toolbarView.showMoreButton();
  }

  @Override
  public int getScrollOffset(View firstView, int firstPosition) {
    // The first view's top becomes negative as the list scrolls up, so for the item at the top it
    // is the scroll distance.
    return firstView.getTop();
  }

  @Override
  public void showTitle(String title, String postType) {
    this.toolbarView.setTitle(title, postType);
    // postType is kept only so onStop can attach it to the tracker event.
    this.postType = postType;
  }

  @Override
  public void showToolbar(FeedDetailVm.ToolbarVm vm) {
    toolbarView.bindToolbarVm(vm);
  }

  @Override
  public void showLikeCount(long likeCount) {
    bottomView.showReplyCount(likeCount);
  }

  @Override
  public void showCommentCount(long shareCount) {
    bottomView.showShareCount(shareCount);
  }

  @Override
  public void showReplyHint(String title) {
    bottomView.setReplyHint(title);
  }

  @Override
  public void showBottom() {
    mDetailBottom.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideBottom() {
    mDetailBottom.setVisibility(View.GONE);
  }

  @Override
  public boolean isKeyboardAdjustEnabled() {
    return true;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reset on every start, so the tracked span runs from the latest start to the next stop.
    startTime = new Date().getTime();
  }

  @Override
  public void registerEvent() {
    super.registerEvent();
    // This presenter call registers the presenter's bus subscribers; unregisterEvent removes them
    // again.
    getPresenter().getReplyCount();
    addScrollListener();
  }

  @Override
  public void unregisterEvent() {
    super.unregisterEvent();
    getPresenter().getDetailObjId();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // 打开页面事件
    endTime = new Date().getTime();
    TrackerEvent trackerEvent = new TrackerEvent();
    trackerEvent.t = "page";
    trackerEvent.n = "打开帖子详情页";

    // The referrer is whichever activity is resumed when this one stops; it may be null, and then
    // no refer key is added.
    Activity refer = Smart.getApp().getCurrentResumedActivity();
    trackerEvent.extraParamsMap = new HashMap<>();
    if (refer != null) {
      trackerEvent.extraParamsMap.put("refer", refer.getClass().getName());
    }
    trackerEvent.st = startTime;
    trackerEvent.et = endTime;
    // The feed id comes from the same intent extra the presenter reads, so both refer to one post.
    trackerEvent.extraParamsMap.put("feedId", getIntent().getStringExtra("feed_id"));
    trackerEvent.extraParamsMap.put("postType", postType);
    Tracker.getInstance().trackEvent(trackerEvent);
  }

  @Override
  public String getInitialReplyType() {
    return "reply_post";
  }

  @Override
  public FeedDetailContract.Presenter createPresenter() {
    return new FeedDetailPresenter(this, DataManager.getInstance().getCoreApi());
  }

  @Override
  public String getReplyTypeAt(int position) {
    // Before a presenter exists, every position is treated as a reply to the main post.
    if (getPresenter() == null) {
      return "reply_post";
    }
    // 主贴类型：reply_post
    if (position == getPresenter().getReplyListModel().getFeedItemIndexValue() - 1) {
      return "reply_post";
    } else {
      return "comment_reply";
    }
  }

  @Override
  public void onReplyHintChanged(String hint) {
    super.onReplyHintChanged(hint);
    // The action row stays hidden while a reply hint is active, and the same hint is shown in the
    // bottom bar.
    mActionsLayout.setVisibility(View.INVISIBLE);
    bottomView.setReplyHint(hint);
  }


}
