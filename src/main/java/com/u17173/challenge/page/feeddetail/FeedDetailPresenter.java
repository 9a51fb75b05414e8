/*
 * Loads a post with its replies page by page and keeps the flat items list the view renders. On
 * the first page, items is cleared and rebuilt from the post blocks plus a reply header, and the
 * toolbar, counts and bottom bar are shown. The reply-list delegate then appends replies to the
 * same list on every page. Three more handlers share that list and are registered with the event
 * bus while the page is active. Bus events can close the page when the post is removed, scroll to
 * the top, or open the gallery at a tapped image or video.
 */
package com.u17173.challenge.page.feeddetail;

import android.text.TextUtils;

import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.mvp.SmartListView;
import com.evnolin.android.arch.base.page.SmartListPresenterImpl;
import com.evnolin.android.component.gallery.model.GalleryVm;
import com.evnolin.android.component.gallery.model.ResourceVm;
import com.evnolin.android.player.VideoModel;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.u17173.challenge.R;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.data.DataService;
import com.u17173.challenge.data.viewmodel.CountVm;
import com.u17173.challenge.data.viewmodel.FeedDetailVm;
import com.u17173.challenge.data.viewmodel.FeedDetailWithRepliesVm;
import com.u17173.challenge.data.viewmodel.ImageOrVideoVm;
import com.u17173.challenge.data.viewmodel.ImageVm;
import com.u17173.challenge.data.viewmodel.VideoVm;
import com.u17173.challenge.log.ErrorHandler;
import com.u17173.challenge.feeddetail.bottom.FeedCollectHandler;
import com.u17173.challenge.page.common.reply.ReplyPresenterView;
import com.u17173.challenge.page.feeddetail.delegate.FeedReplyListPresenter;
import com.u17173.challenge.page.feeddetail.delegate.FollowStatusHandler;
import com.u17173.challenge.page.feeddetail.delegate.ShareEventHandler;
import com.u17173.challenge.page.feeddetail.model.ReplyTitleItem;
import com.u17173.challenge.router.AppRouter;
import com.u17173.challenge.util.ActivityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * P/feed detail presenter
 */
public class FeedDetailPresenter extends SmartListPresenterImpl implements
    FeedDetailContract.Presenter {

  private DataService repository;
  private FeedDetailContract.FeedDetailView view;
  /** 帖子内容 vm */
  private FeedDetailVm detailVm;
  /** 当前 feed id */
  private String feedId;
  /** 帖子作者 id */
  private String userId;
  /** 列表集合，view 渲染的数据源 */
  private List<Object> items = new ArrayList<>();
  /** 评论列表 Presenter */
  private FeedReplyListPresenter replyManager;

  /**
   * The four helpers below and replyManager are all given this same items list, so their edits
   * show up in the list handed to onDataLoadSuccess.
   */
  private FollowStatusHandler busHandler;

  private ShareEventHandler pageHandler;

  private FeedCollectHandler eventSubscriber;
  
  FeedDetailPresenter(FeedDetailContract.FeedDetailView view, DataService repository) {
    this.view = view;
    this.repository = repository;
    // The feed id must be read before initHelpers, because the reply delegate is built with it.
    readFeedId();
    initHelpers();
  }



  private void initHelpers() {
    replyManager = new FeedReplyListPresenter(this, view, items, feedId);
    busHandler = new FollowStatusHandler(view, items);
    pageHandler = new ShareEventHandler(this, view, items);
    eventSubscriber = new FeedCollectHandler(view, items);
  }

  private void loadFeedDetail() {
    // Page size and number come from the inherited page info; results arrive on the main thread,
    // and the subscription ends with the view's lifecycle.
    repository.getFeedDetailWithReplies(feedId, mPageInfo.getPageSize(), mPageInfo.getPageNo())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(view.autoDispose())
        .subscribe(vm -> onDetailLoaded(vm), e -> {
          onDataLoadFail();
          // 初次加载出错则隐藏底部
          if (mPageInfo.isFirstPage()) {
            view.hideBottom();
            view.hideToolbarProgress();
          }
          ErrorHandler.handle(e);
        });
  }




  private void readFeedId() {
    feedId = view.getActivity().getIntent().getStringExtra("feed_id");
  }

  /**
   * 构建 items
   */
  private void buildItems() {
    // 详情头部卡
    items.add(detailVm.detailTopVm);

    // The title row is added only when it has text, so a post without a title starts straight with
    // its content blocks.
    if (detailVm.titleVm != null && !TextUtils.isEmpty(detailVm.titleVm.text)) {
      items.add(detailVm.titleVm);
    }

    // 详情内容
    items.addAll(detailVm.contentBlocksVm);
    // 评论卡
    items.add(detailVm.detailBottomVm);
  }

  @Override
  protected SmartListView getView() {
    return view;
  }

  @Override
  protected void loadData() {
    loadFeedDetail();
  }

  @Override
  public String getFeedId() {
    return feedId;
  }

  @Override
  public String getUserId() {
    return userId;
  }

  @Subscribe(tags = {@Tag("remove_feed_success")}, thread = EventThread.MAIN_THREAD)
  public void removeFeedSuccess(String feedId) {
    // The event fires for any removed feed, so only a matching id closes this page.
    if (!TextUtils.isEmpty(feedId) && feedId.equals(this.feedId)) {
      view.getActivity().finish();
    }
  }

  /**
   * 回复列表滚动到顶部
   */
  @Subscribe(tags = {@Tag("feed_reply_scroll_to_top")}, thread = EventThread
      .MAIN_THREAD)
  public void scrollToTop(Object event) {
    // Bus events can arrive after the activity has gone, so the scroll is skipped then.
    if (!ActivityUtil.isAlive(view.getActivity())) {
      return;
    }
    view.scrollToPosition(0);
  }

  @Override
  public FeedDetailVm getDetailVm() {
    return detailVm;
  }

  /**
   * 详情数据加载完成，开始构建
   */
  private void onDetailLoaded(FeedDetailWithRepliesVm detailWithRepliesVm) {

    // Later pages keep this empty CountVm, but it is only shown on the first page.
    CountVm countVm = new CountVm();

    // 第一页刷新 Adapter
    if (mPageInfo.isFirstPage()) {
      view.showToolbarProgress();
      // 显示底部框
      view.showBottom();

      // Only the first page clears the list; later pages leave the post rows in place and the
      // reply delegate appends to them.
      items.clear();
      // 获取帖子详情 vm
      detailVm = detailWithRepliesVm.feedDetail;
      countVm = detailVm.detailTopVm.countVm;
      buildItems();
      // 添加评论头部
      items.add(new ReplyTitleItem("全部评论", countVm));
      // 获取作者 userId
      userId = detailVm.detailTopVm.topVm != null && detailVm.detailTopVm.topVm.sourceVm != null
          ? detailVm.detailTopVm.topVm.sourceVm.userId : "";

      // 设置详情顶部
      bindToolbar(detailVm);

      // 首次加载时，启动自动播放
      view.scheduleAutoPlay();
    }

    // 为评论列表重设数据
    List hotRepliesList = detailWithRepliesVm.feedDetail != null
        ? detailWithRepliesVm.feedDetail.hotReplies : null;
    // Hot replies are null when the response has no post detail; the delegate is told whether this
    // is the first page.
    replyManager
        .showReplies(hotRepliesList, detailWithRepliesVm.feedReplies, mPageInfo.isFirstPage());

    // 处理加载完成
    onDataLoadSuccess(items, mPageInfo.isFinish(detailWithRepliesVm.feedReplies.totalNum));

    // 第一页刷新 Adapter
    if (mPageInfo.isFirstPage()) {
      // 显示顶部栏
      view.showToolbar(detailVm.toolbarVm);
      view.showCounts(countVm);

      view.showBottom();

      // Runs after the list update, once the toolbar and counts are shown.
      replyManager.loadInitialReplies();
    }
  }



  private void bindToolbar(FeedDetailVm vm) {
    view.showTitle(view.getActivity()
        .getResources().getString(R.string.title_feed_detail_feed), vm.postType);
  }

  @Override
  public ReplyPresenterView getReplyListModel() {
    return replyManager;
  }

  /**
   * Registers the reply delegate's subscriber and the three handlers, so they react to bus events
   * while the page is active.
   */
  @Override
  public void getReplyCount() {
    // 初始化事件订阅
    SmartBus.get().register(replyManager.getBusSubscriber());
    // 初始化事件订阅
    SmartBus.get().register(busHandler);
    // 初始化事件订阅
    SmartBus.get().register(pageHandler);
    //初始化收藏事件订阅
    SmartBus.get().register(eventSubscriber);
  }

  /**
   * Removes the same four subscribers; a failure is reported and not rethrown, so the page still
   * closes.
   */
  @Override
  public void getDetailObjId() {
    // 销毁事件订阅
    try {
      SmartBus.get().unregister(replyManager.getBusSubscriber());
      SmartBus.get().unregister(busHandler);
      SmartBus.get().unregister(pageHandler);
      // 销毁收藏事件订阅
      SmartBus.get().unregister(eventSubscriber);
    } catch (Exception e) {
      ErrorReporter.getInstance().report(e);
    }
  }


  /**
   * Opens the gallery at a tapped image or video block, given its position in items.
   */
  @Subscribe(tags = {@Tag("feed_detail_show_big_images")}, thread = EventThread.MAIN_THREAD)
  public void showBigImages(Integer position) {
    if (!ActivityUtil.isAlive(view.getActivity())) {
      return;
    }


    // The position must lie inside items, and the post must have an image-or-video list.
    if (items == null || position >= items.size() || position < 0
        || detailVm.imageOrVideoVmList == null) {
      return;
    }

    Object obj = items.get(position);

    if (!(obj instanceof FeedDetailVm.ImageBlockVm) && !(obj instanceof VideoVm)) {
      return;
    }

    //计算横向列表的选中项
    int selectedIndex = 0;

    //统计当前位置之前的图片和视频数量
    for (int i = 0; i < position; i++) {
      Object itemObj = items.get(i);

      if (itemObj instanceof ImageVm || itemObj instanceof VideoVm) {
        selectedIndex++;
      }
    }

    List<String> list = new ArrayList<>();

    // Each entry gives its image url, or its video cover when it has no image; an entry with
    // neither adds nothing.
    for (ImageOrVideoVm itemObj : detailVm.imageOrVideoVmList) {
      if (itemObj.imageVm != null) {
        list.add(itemObj.imageVm.url);
      } else if (itemObj.videoVm != null) {
        list.add(itemObj.videoVm.cover);
      }
    }

    GalleryVm galleryVm = GalleryVm.fromPaths(list, selectedIndex);
    //按 imageOrVideoVmList 设置每个资源的类型
    int imageOrVideoListSize = detailVm.imageOrVideoVmList.size();
    List<ResourceVm> resources = galleryVm.resources;

    // The i-th media entry is paired with the i-th gallery resource. A video resource also gets
    // its playback url.
    for (int i = 0; i < imageOrVideoListSize; i++) {
      ImageOrVideoVm imageOrVideoVm = detailVm.imageOrVideoVmList.get(i);
      ResourceVm resourceVm = resources.get(i);

      if (imageOrVideoVm.videoVm != null) {
        resourceVm.type = ResourceVm.ResourceType.VIDEO;
        resourceVm.video = new VideoModel();
        resourceVm.video.url = imageOrVideoVm.videoVm.url;

        // Only a video at the selected index is flagged as selected here; images rely on the index
        // passed to fromPaths.
        if (i == selectedIndex) {
          resourceVm.selected = true;
        }
      } else {
        resourceVm.type = ResourceVm.ResourceType.IMAGE;
      }
    }

    AppRouter.GalleryRouter.GalleryNavigator.start(view.getActivity(), galleryVm);
  }

}
