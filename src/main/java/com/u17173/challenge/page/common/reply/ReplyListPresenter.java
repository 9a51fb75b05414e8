/*
 * Keeps a shared, mutable list of feed-detail rows in step with reply actions: loading pages of
 * replies, creating replies and comments, deleting replies, applying likes, and jumping to a reply
 * named in the launching Intent. Each change mutates items in place, hands the list to the
 * SmartListPresenterImpl with setItems, then sends matching notify calls to the ReplyListView. The
 * reply count lives on the ReplyTitleItem at feedItemIndex, which findFeedItemIndex keeps current.
 * Subclasses supply the create-reply request, the row where new replies go, and what happens after
 * one is added.
 */
package com.u17173.challenge.page.common.reply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.page.SmartListPresenterImpl;
import com.evnolin.android.arch.base.page.SmartTransformer;
import com.u17173.challenge.R;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.log.ErrorHandler;
import com.u17173.challenge.error.ErrorToaster;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.DataService;
import com.u17173.challenge.data.viewmodel.CountVm;
import com.u17173.challenge.data.viewmodel.FeedRepliesVm;
import com.u17173.challenge.data.viewmodel.LikeReplyCommentBtnVm;
import com.u17173.challenge.data.viewmodel.ReplyCommentVm;
import com.u17173.challenge.data.viewmodel.ReplyContent;
import com.u17173.challenge.util.ActivityUtil;
import com.u17173.challenge.page.feeddetail.helper.ImageUploader;
import com.u17173.challenge.page.feeddetail.helper.ReplyContentCache;
import com.u17173.challenge.page.feeddetail.model.EmptyItem;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;
import com.u17173.challenge.page.feeddetail.model.NoReplyItem;
import com.u17173.challenge.page.feeddetail.model.ReplyItem;
import com.u17173.challenge.page.feeddetail.model.ReplyMoreItem;
import com.u17173.challenge.page.feeddetail.model.ReplyTitleItem;
import com.u17173.challenge.page.feeddetail.viewbinder.ReplyViewBinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class ReplyListPresenter implements ReplyPresenterView {

  /**
   * Read from the Intent's reply_id extra; used only for the specific_reply jump.
   */
  private String replyId;
  /**
   * Read from the location_type extra. When null, loadInitialReplies does nothing.
   */
  @Nullable
  private String locationType;
  /**
   * Hint text saved by setReplyContext and shown again by onRequestComment.
   */
  private String inputHint;
  /**
   * Makes loadInitialReplies run at most once; markInitializedView sets it early, which skips the
   * jump entirely.
   */
  private boolean initialized = false;
  protected boolean hasMore;
  /**
   * Id of a reply fetched on its own by loadSpecificReply. hasReply treats it as already shown, so
   * later pages skip it. Reset to "-1" when replies are cleared.
   */
  private String topReplyId = "-1";
  /**
   * Ids added by appendReplies. Used to drop duplicates and to detect when the last tracked reply
   * is removed.
   */
  protected List<String> replyIds = new ArrayList<>();

  /**
   * Row of the ReplyTitleItem that holds the reply count; 1 when no title row is found.
   */
  protected int feedItemIndex;
  /**
   * Id that createComment posts under. setReplyContext replaces it only with a non-empty reply id.
   */
  private String feedId;
  /**
   * Row of the reply being answered; createComment refreshes this row on success.
   */
  private int feedPosition;

  private ReplyBusSubscriber busSubscriber;

  private DataService repository;

  private ReplyListView view;
  private List<Object> items;
  private SmartListPresenterImpl listPresenter;

  private ImageUploader imageUploader;

  /**
   * The view must already have an activity, because both readIntent and the ImageUploader read it
   * here.
   */
  public ReplyListPresenter(SmartListPresenterImpl listPresenter, ReplyListView view, List<Object> items) {
    this.listPresenter = listPresenter;
    this.view = view;
    this.repository = DataManager.getInstance().getCoreApi();

    this.items = items;

    readIntent();

    imageUploader = new ImageUploader(repository, this.view.getActivity());
    busSubscriber = new ReplyBusSubscriber(this);
  }

  public ReplyBusSubscriber getBusSubscriber() {
    return busSubscriber;
  }

  /**
   * Builds the server call that creates a reply from the text and joined image ids. Its result is
   * inserted at getReplyInsertIndex.
   */
  public abstract Observable<FeedRepliesVm.Item> createCommentRequest(String inputValue, String imageIds);

  /**
   * Row where new or individually fetched replies are inserted. scrollToLastItem scrolls to the
   * row just above it.
   */
  public abstract int getReplyInsertIndex();

  @Override
  public void setFeedPositionValue(int pos) {
    feedPosition = pos;
  }

  @Override
  public void showLoadingFooterView() {
    // 末尾已是加载条目时不重复添加
    if (items.size() > 0 && items.get(items.size() - 1) instanceof ReplyMoreItem) {
      return;
    }

    int insertIndex = items.size();
    items.add(insertIndex, new ReplyMoreItem());
    listPresenter.setItems(items);
    view.notifyItemRangeInserted(insertIndex, 1);
    // The changed range runs from the new row to the end, which here is 1 row.
    view.notifyItemRangeChanged(insertIndex, items.size() - insertIndex);

  }

  @Override
  public void markInitializedView() {
    this.initialized = true;
  }

  /**
   * Stores the index of the first ReplyTitleItem, or 1 when none exists. For example, both
   * [header, title, r1] and [header, r1] give 1.
   */
  public void findFeedItemIndex() {
    int size = items.size();
    for (int i = 0; i < size; i++) {
      Object object = items.get(i);
      if (object instanceof ReplyTitleItem) {
        feedItemIndex = i;
        return;
      }
    }

    this.feedItemIndex = 1;
  }

  @Override
  public void removeLoadingFooterView() {
    // Does nothing on an empty list, or when the last row is not a ReplyMoreItem.
    int size = items.size();
    if (size <= 0) {
      return;
    }
    int lastIndex = size - 1;

    if (items.get(lastIndex) instanceof ReplyMoreItem) {
      items.remove(lastIndex);
      listPresenter.setItems(items);
      view.notifyItemRangeRemoved(lastIndex, 1);
      view.notifyItemRangeChanged(lastIndex, items.size() - lastIndex);
    }
  }

  @Override
  public int getFeedItemIndexValue() {
    return feedItemIndex;
  }

  @Override
  public String getFeedIdValue() {
    return feedId;
  }

  /**
   * Returns the reply's comment count narrowed from long to int, or 0 when the row is not a reply.
   */
  private int getCommentCount(int replyPosition) {
    Object object = items.get(replyPosition);
    if (!(object instanceof FeedRepliesVm.Item)) {
      return 0;
    }

    FeedRepliesVm.Item replyItem = (FeedRepliesVm.Item) object;
    return (int) replyItem.commentCount;
  }

  @Override
  public void setFeedIdValue(String value) {
    this.feedId = value;
  }

  @SuppressLint("CheckResult")
  public void loadInitialReplies() {
    if (locationType == null) {
      return;
    }

    if (initialized) {
      return;
    }

    // Set before the switch, so an unknown type or a failed fetch still counts as done.
    initialized = true;

    switch (locationType) {
      case "specific_reply":
        int replyPosition = indexOfReply(replyId);
        if (replyPosition == -1) {
          // 不在当前列表中时单独加载该回复
          loadSpecificReply();
        } else {
          Observable.timer(100L, TimeUnit.MILLISECONDS)
                  .compose(SmartTransformer.applySchedulers())
                  .as(view.autoDispose())
                  .subscribe(tick -> {
                    scrollToReply(replyPosition, locationType);
                  });
        }
        break;
      case "reply_list_top":
        view.scrollToPosition(feedItemIndex);
        break;
    }
  }

  /**
   * Moves the target to position 0 with an empty hint. The empty id leaves feedId unchanged.
   */
  protected void resetInput() {
    setReplyContext(0, "", "");
  }

  /**
   * Linear scan for the first FeedRepliesVm.Item with this id; returns -1 if none. It calls equals
   * on each item's id, so items need non-null ids.
   */
  private int indexOfReply(String replyId) {
    int size = items.size();
    for (int i = 0; i < size; i++) {
      Object object = items.get(i);
      if (!(object instanceof FeedRepliesVm.Item)) {
        continue;
      }

      FeedRepliesVm.Item replyItem = (FeedRepliesVm.Item) object;
      if (replyItem.id.equals(replyId)) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Casts the row at feedItemIndex to ReplyTitleItem, so that row must be one. A null count reads
   * as 0.
   */
  protected int getReplyCount() {
    CountVm posterCountVm = ((ReplyTitleItem) items.get(feedItemIndex)).count;
    if (posterCountVm == null) {
      return 0;
    }
    return posterCountVm.replyCount;
  }

  /**
   * True for the separately fetched reply or any id recorded by appendReplies.
   */
  private boolean hasReply(String id) {
    return id.equals(topReplyId) || replyIds.contains(id);
  }

  /**
   * With clearReplies, it forgets tracked ids and appends the first-page list, then adds
   * feedRepliesVm.replies not yet tracked. Ids from that second list are not recorded. It neither
   * calls setItems nor notifies the view. Example: clearing with [a, b], total 5, then vm replies
   * [b, c] gives a, b, EmptyItem, c.
   */
  public void showReplies(List<FeedRepliesVm.Item> replies, FeedRepliesVm feedRepliesVm, boolean clearReplies) {
    List<FeedRepliesVm.Item> adds = new ArrayList<>();

    if (clearReplies) {
      topReplyId = "-1";
      replyIds.clear();
      appendReplies(replies, feedRepliesVm.totalNum);
    }

    for (FeedRepliesVm.Item reply : feedRepliesVm.replies) {
      if (hasReply(reply.id)) {
        continue;
      }

      adds.add(reply);
    }

    // Shows the placeholder and turns paging off only on a cleared load that tracked no ids;
    // otherwise paging stays on.
    if (adds.isEmpty()) {
      // 之前完全没有回复，要显示暂无评论
      if (clearReplies && replyIds.isEmpty()) {
        items.add(new NoReplyItem("暂无评论"));
        view.setLoadMoreEnable(false);
      } else {
        view.setLoadMoreEnable(true);
      }
    } else {
      items.addAll(adds);
      view.setLoadMoreEnable(true);
    }

    // Added rows may shift the title row, so its index is found again.
    findFeedItemIndex();
  }

  /**
   * Null or empty input changes nothing, hasMore included. Example: 10 replies with totalNum 25
   * adds them plus an EmptyItem and sets hasMore; 25 of 25 clears hasMore.
   */
  private void appendReplies(List<FeedRepliesVm.Item> replies, long totalNum) {
    if (replies == null || replies.isEmpty()) {
      return;
    }

    items.addAll(replies);
    if (replies.size() < totalNum) {
      items.add(new EmptyItem());
      hasMore = true;
    } else {
      hasMore = false;
    }

    for (FeedRepliesVm.Item item : replies) {
      replyIds.add(item.id);
    }
  }

  public void onReplyItemClick(Object remoteData) {
    if (!ActivityUtil.isAlive(view.getActivity())) {
      return;
    }

    // The payload must be a ReplyViewBinder.ReplyRequest. That row is highlighted and becomes the
    // reply target.
    ReplyViewBinder.ReplyRequest request = (ReplyViewBinder.ReplyRequest) remoteData;
    view.highlightReplyItem(request.position, request.nickname);
    setReplyContext(request.position, request.nickname, request.replyId);
  }

  public void removeReplyById(String replyId) {
    int position = indexOfReply(replyId);
    if (position == -1) {
      return;
    }

    removeReplyAt(position, replyId);
  }

  /**
   * Changes the count on the title row in place and refreshes only that row. Does nothing when the
   * count is null.
   */
  protected void changeReplyCount(int diff) {
    CountVm posterCountVm = ((ReplyTitleItem) items.get(feedItemIndex)).count;
    if (posterCountVm == null) {
      return;
    }

    posterCountVm.replyCount += diff;
    listPresenter.setItems(items);
    view.notifyItemChanged(feedItemIndex);
  }

  /**
   * 滚动到某个条目位置并高亮显示条目
   */
  @SuppressLint("CheckResult")
  protected void scrollToReply(final int position, String openFrom) {
    view.scrollToPosition(position);

    // Only specific_reply tints the row, and highlightItem clears the tint later. The row must be
    // a FeedRepliesVm.Item.
    if ("specific_reply".equals(openFrom)) {
      FeedRepliesVm.Item item = (FeedRepliesVm.Item) items.get(position);
      int bgColor = ContextCompat.getColor(view.getActivity(), R.color.reply_item_location_bg_color);
      item.replyItemBgColor = bgColor;
      view.notifyItemChanged(position);
      highlightItem(position);
    }
  }

  /**
   * Compresses and uploads the images on io and creates a comment under feedId. Back on the main
   * thread, it refreshes the row at feedPosition, bumps the count, drops the cached draft and
   * resets input. On error, it hides the loader, reports the error and passes it to ErrorHandler.
   */
  public void createComment(ReplyContent content) {
    if (!ActivityUtil.isAlive(view.getActivity())) {
      return;
    }

      view.showSendingLoading();

      imageUploader.compressImages(imageUploader.toFiles(content.images))
          .subscribeOn(Schedulers.io())
          .flatMap((file) -> imageUploader.uploadImages(file))
          .flatMap((fileNames) ->
              repository.createReplyComment(feedId, content.content, 0, imageUploader.joinIds(fileNames)
              ))
          .observeOn(AndroidSchedulers.mainThread())
          .as(view.autoDispose())
          .subscribe(vm -> {
                ToastHelper.show("回复成功");
                view.hideLoading();
                updateCommentAt(feedPosition, vm);
                // 清除已发送内容的缓存
                ReplyContentCache.remove("comment_reply", feedId);
                resetInput();
              },
              (e) -> {
                view.hideLoading();
                ErrorReporter.getInstance().report(e);
                ErrorHandler.handle(e);
              });
  }

  private void removeReplyAt(int position, String replyId) {
    // 包括子评论的评论
    int commentCount = getCommentCount(position);
    // Subtracts the reply plus its comments; for example, 3 comments gives -4.
    changeReplyCount(-(commentCount + 1));

    int oldSize = items.size();
    if (replyIds.contains(replyId)) {
      replyIds.remove(replyId);
      // When the last tracked id goes, the row right after the reply is removed as well.
      if (replyIds.isEmpty()) {
        items.remove(position + 1);
      }
    }
    items.remove(position);

    // At a count of zero, it adds the placeholder and hides the empty layout's footer.
    if (getReplyCount() == 0) {
      items.add(new NoReplyItem("暂无评论"));
      view.getEmptyLayout().getFooterView().setVisibility(View.GONE);
    }

    int currSize = items.size();
    listPresenter.setItems(items);
    // Equal sizes mean one row was removed and the placeholder added, so a single change notice
    // covers it.
    if (currSize == oldSize) {
      view.notifyItemChanged(position);
    } else {
      view.notifyItemRangeRemoved(position, (oldSize - currSize));
      view.notifyItemRangeChanged(position, items.size() - position);
    }

    // 删除的是当前回复
    if (!TextUtils.isEmpty(replyId) && replyId.equals(feedId)) {
      // 重置回复上下文
      resetInput();
    } else {
      // Otherwise the target's row is found again, since removal may shift it; -1 if it is not
      // listed.
      feedPosition = indexOfReply(feedId);
    }
  }

  /**
   * 高亮显示某个条目
   *
   * @param position 待高亮的条目位置
   */
  @SuppressLint("CheckResult")
  private void highlightItem(final int position) {
    // Skips rows 0 and 1 and out-of-range positions. When the 2.5 s timer fires, it reads the row
    // at that position again and clears its tint, and it is disposed with the view's destruction.
    if (position <= 1 || position >= items.size()) {
      return;
    }

    Observable.timer(2500L, TimeUnit.MILLISECONDS)
        .compose(SmartTransformer.applySchedulers())
        .as(view.disposeOnDestroy())
        .subscribe((tick) -> {
          FeedRepliesVm.Item item = (FeedRepliesVm.Item) items.get(position);
          item.replyItemBgColor = Color.TRANSPARENT;
          view.notifyItemChanged(position, new ReplyViewBinder.OtherCommentsRefreshEvent());
        });
  }

  protected void setReplyContext(int position,
                                 String inputHint,
                                 String replyId) {
    // Position and hint always update; feedId changes only when the id is non-empty.
    this.feedPosition = position;
    this.inputHint = inputHint;
    if (TextUtils.isEmpty(replyId)) {
      return;
    }

    this.feedId = replyId;
  }

  /**
   * 评论
   */
  public void createReply(ReplyContent content) {
    if (!ActivityUtil.isAlive(view.getActivity())) {
      return;
    }

    view.showSendingLoading();

    // Uses the same upload chain as createComment, but calls the subclass request. On success it
    // turns paging on, shows the footer and adds one to the count.
    imageUploader.compressImages(imageUploader.toFiles(content.images))
        .subscribeOn(Schedulers.io())
        .flatMap((file) -> imageUploader.uploadImages(file))
        .flatMap((fileNames) ->
            createCommentRequest(content.content, imageUploader.joinIds(fileNames))
        )
        .observeOn(AndroidSchedulers.mainThread())
        .as(view.autoDispose())
        .subscribe(item -> {
          ToastHelper.show("评论成功");
          view.hideLoading();
          view.setLoadMoreEnable(true);
          view.getEmptyLayout().getFooterView().setVisibility(View.VISIBLE);

          changeReplyCount(1);

          // Computed before any trailing placeholder is removed.
          int position = getReplyInsertIndex();
          int oldSize = items.size();
          // Expects at least one row. A trailing NoReplyItem is dropped so the new reply replaces
          // it.
          if (items.get(items.size() - 1) instanceof NoReplyItem) {
            items.remove(items.size() - 1);
          }
          items.add(position, item);
          listPresenter.setItems(items);
          // Equal sizes mean the placeholder was swapped for the reply, so one change notice is
          // enough.
          if (items.size() == oldSize) {
            view.notifyItemChanged(position);
          } else {
            view.notifyItemRangeInserted(position, 1);
            view.notifyItemRangeChanged(position, items.size() - position);
          }

          // 滚动到当前评论
          scrollToLastItem();

          onCommentAdded();

          // 重置评论上下文
          resetInput();

          // Tells other subscribers about the new reply after local state is updated.
          SmartBus.get().post("create_reply_success", item);

        }, (e) -> {
          view.hideLoading();
          ErrorReporter.getInstance().report(e);
          ErrorHandler.handle(e);
        });
  }

  public abstract void onCommentAdded();

  private void scrollToLastItem() {
    // After 100 ms, scrolls to one row above the insert index.
    Observable.timer(100L, TimeUnit.MILLISECONDS)
        .compose(SmartTransformer.applySchedulers())
        .as(view.autoDispose())
        .subscribe((tick) -> {
          view.scrollToPosition(getReplyInsertIndex() - 1);
        });
  }

  private void loadSpecificReply() {
    // Records the fetched reply as topReplyId so page loads skip it. It inserts the reply at
    // getReplyInsertIndex, then scrolls to it and tints it after 100 ms. On failure it reports the
    // error and toasts the removed-reply string.
    repository.getReply(replyId)
        .compose(SmartTransformer.applySchedulers())
        .as(view.autoDispose())
        .subscribe(
            item -> {
              topReplyId = item.id;
              int insertIndex = getReplyInsertIndex();
              items.add(insertIndex, item);
              listPresenter.setItems(items);
              view.notifyItemRangeInserted(insertIndex, 1);
              view.notifyItemRangeChanged(insertIndex, items.size() - insertIndex);

              Observable.timer(100L, TimeUnit.MILLISECONDS)
                  .compose(SmartTransformer.applySchedulers())
                  .as(view.autoDispose())
                  .subscribe((tick) -> scrollToReply(insertIndex, locationType));
            },
            (e) -> {
              ErrorReporter.getInstance().report(e);
              // 回复已删除
              ErrorToaster.show(e, Smart.getApp().getResources().getString(R.string.reply_has_be_removed));
            }
        );
  }

  private void readIntent() {
    Intent intent = this.view.getActivity().getIntent();
    // Either extra may be null.
    locationType = intent.getStringExtra("location_type");
    replyId = intent.getStringExtra("reply_id");
  }

  public void onReplyInputClick(Object remoteData) {
    if (!ActivityUtil.isAlive(view.getActivity())) {
      return;
    }

    // Targets the feed itself: clears the highlight to row 0 with an empty hint and resets the
    // context.
    view.highlightReplyItem(0, "");
    resetInput();
  }

  public void onCommentCreated(ReplyCommentVm data) {
    // Comments on replies not in this list are ignored.
    int replayPosition = indexOfReply(data.replyId);
    if (replayPosition == -1) {
      return;
    }

    updateCommentAt(replayPosition, data);
  }

  private void updateCommentAt(int position, ReplyCommentVm data) {
    ReplyViewBinder.CommentAddedEvent payload = new ReplyViewBinder.CommentAddedEvent();
    payload.comment = data;
    // The payload lets the binder update the row partially; the title count also goes up by one.
    view.notifyItemChanged(position, payload);

    changeReplyCount(1);
  }

  public void onShowPopupWindow(FeedDetailState data) {
    if (!ActivityUtil.isAlive(view.getActivity())) {
      return;
    }

    view.showPopupWindow(data);
  }

  public void removeReply(FeedDetailState data) {
    if (!ActivityUtil.isAlive(view.getActivity())) {
      return;
    }

    // Casts the state to ReplyViewBinder.ReplyItem and uses its title as the reply id and
    // replyPosition as the row. The row is captured before the request and used unchanged on
    // success.
    ReplyViewBinder.ReplyItem item = (ReplyViewBinder.ReplyItem) data;
    String replyId = item.title;
    int position = item.replyPosition;

    repository.removeFeedReply(replyId)
        .compose(SmartTransformer.applySchedulers())
        .as(view.autoDispose())
        .subscribe((replyResult) -> {

          ToastHelper.show("删除评论成功");
          ReplyListPresenter.this.removeReplyAt(position, replyId);

          // Posted after local removal so that other lists drop the same reply.
          SmartBus.get().post("remove_reply_success", replyId);

        }, (e) -> {
          ErrorReporter.getInstance().report(e);
          ErrorHandler.handle(e);
        });

  }

  public void onRequestComment(Object data) {
    if (!ActivityUtil.isAlive(view.getActivity())) {
      return;
    }

    // Highlights the stored target row and hint again.
    view.highlightReplyItem(feedPosition, inputHint);
  }

  public void onCommentRemoveSuccess(ReplyViewBinder.CommentRemovedEvent data) {
    int position = indexOfReply(data.replyId);
    if (position == -1) {
      return;
    }

    // The event itself is the row payload; the count drops by one.
    view.notifyItemChanged(position, data);
    changeReplyCount(-1);
  }

  public void onLikeSuccess(ReplyItem data) {
    // Looks up the reply by data.content, then writes data.timestamp into likeCount and
    // data.author into likeStatus before refreshing the row with data as payload.
    int index = indexOfReply(data.content);
    if (index == -1) {
      return;
    }

    FeedRepliesVm.Item item = (FeedRepliesVm.Item) items.get(index);
    LikeReplyCommentBtnVm btn = item.likeReplyBtn;
    btn.likeCount = data.timestamp;
    btn.likeStatus = data.author;

    listPresenter.setItems(items);
    view.notifyItemChanged(index, data);
  }
}
