/*
 * Drives a reply-detail screen. It reads the reply id and an optional locate target from the
 * launching Intent, then pages that reply's comments from DataService 100 at a time into a flat
 * items list: index 0 is the reply itself, index 1 the title row holding the reply count, and
 * later rows are comments or a placeholder. Bus subscribers react to actions from row binders and
 * the input bar, changing items and then calling setItems plus matching notify calls. The input
 * target (inputMode, inputHint, parentReplyId) is shared state set by requests, highlighting and
 * title refreshes, and is read when a comment is created. After the first page,
 * locateTargetComment runs once to scroll to and briefly highlight a requested comment.
 */
package com.u17173.challenge.page.feeddetail.replydetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.mvp.SmartListView;
import com.evnolin.android.arch.base.page.SmartListPresenterImpl;
import com.evnolin.android.arch.base.page.SmartTransformer;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.u17173.challenge.R;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.log.ErrorHandler;
import com.u17173.challenge.log.ErrorLogger;
import com.u17173.challenge.error.ErrorToaster;
import com.u17173.challenge.data.DataService;
import com.u17173.challenge.data.viewmodel.CountVm;
import com.u17173.challenge.data.viewmodel.FeedRepliesVm;
import com.u17173.challenge.data.viewmodel.LikeReplyCommentBtnVm;
import com.u17173.challenge.data.viewmodel.ReplyCommentVm;
import com.u17173.challenge.data.viewmodel.ReplyContent;
import com.u17173.challenge.data.viewmodel.ReplyDetailWithCommentsVm;
import com.u17173.challenge.page.feeddetail.helper.ImageUploader;
import com.u17173.challenge.page.feeddetail.helper.ReplyContentCache;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;
import com.u17173.challenge.page.feeddetail.model.NoReplyItem;
import com.u17173.challenge.page.feeddetail.model.ReplyItem;
import com.u17173.challenge.page.feeddetail.model.ReplyMoreItem;
import com.u17173.challenge.page.feeddetail.model.ReplyTitleItem;
import com.u17173.challenge.page.feeddetail.viewbinder.CommentViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.ReplyViewBinder;
import com.u17173.challenge.page.user.UserSession;
import com.u17173.challenge.router.AppRouter;
import com.u17173.challenge.util.ActivityUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class ReplyDetailPresenter extends SmartListPresenterImpl implements ReplyDetailContract.Presenter {
    private ReplyDetailContract.ReplyDetailView view;
    private DataService repository;
    private ImageUploader uploader;
    /**
     * Paging cursor: "-1" starts from the beginning, onRefresh resets it, and each non-empty page
     * moves it to the id of the last newly added comment.
     */
    private String lastCommentId = "-1"; // 最后记录的评论 id
    private String replyId; // 回复 id
    /**
     * 0 means the input targets the reply itself, which getCommentType maps to "comment_reply".
     * Any other value is a row position, and it is -1 when updateInputPosition cannot find the
     * target.
     */
    private int inputMode = 0;
    /**
     * Parent id sent with a new comment, where "0" targets the reply. createReplyComment parses it
     * with Integer.parseInt, so a non-numeric value throws NumberFormatException there.
     */
    private String parentReplyId = "0";
    private String locationType; // 跳转逻辑
    private String commentId; // 评论 id，搭配 locationType
    private String inputHint = ""; // 输入框回复对象的名称
    /**
     * Adapter rows: [0] FeedRepliesVm.Item, [1] ReplyTitleItem, then ReplyCommentVm rows with
     * possibly one trailing NoReplyItem or ReplyMoreItem. Several methods cast items 0 and 1
     * directly, so they assume the first page has loaded.
     */
    private List<Object> items = new ArrayList<>();
    private String sourceUserId; // 作者 id
    private boolean isFromFeedDetail;
    /**
     * Filled only by comments created here or loaded by loadTargetComment, and cleared on each
     * first page; page filtering therefore skips only those ids.
     */
    private List<String> commentIds = new ArrayList<>();
    /**
     * Once true, the first page skips refreshReplyTitle and locateTargetComment returns at once,
     * so locating happens at most once.
     */
    private boolean headerShown = false;

    ReplyDetailPresenter(ReplyDetailContract.ReplyDetailView view, DataService repository) {
        this.view = view;
        this.repository = repository;

        // Must run before any load, because replyId, locationType and commentId come from the
        // Intent.
        readIntentExtras();
        uploader = new ImageUploader(repository, view.getActivity());
    }

    @Override
    protected SmartListView getView() {
        return view;
    }

    @Override
    public void restoreState() {
        // Marks the header as handled so a restored screen keeps its input target and does not
        // locate again.
        headerShown = true;
    }


    @Override
    public void onReplySent() {
        // 移除加载更多的 ReplyMoreItem
        // 只可能是最后一项
        int count = items.size();
        if (count <= 0) {
            return;
        }
        // Example: with 5 rows and a ReplyMoreItem at index 4, it is removed and the changed range
        // is (4, 0).
        int index = count - 1;
        Object item = items.get(index);
        if (item instanceof ReplyMoreItem) {
            items.remove(index);
            setItems(items);
            view.notifyItemRangeRemoved(index, 1);
            view.notifyItemRangeChanged(index, items.size() - index);
        }
    }

    @Subscribe(tags = {@Tag("like_reply_success")}, thread = EventThread.MAIN_THREAD)
    public void likeReplySuccess(ReplyItem replyItem) {
        if (!ActivityUtil.isAlive(view.getActivity())) return;
        // Copies like state from the event onto the header reply's button model: timestamp, cast
        // to int, becomes likeCount and author becomes likeStatus. Row 0 is redrawn only when
        // selected is set.
        FeedRepliesVm.Item item = (FeedRepliesVm.Item) items.get(0);
        LikeReplyCommentBtnVm btnVm = item.likeReplyBtn;
        btnVm.likeCount = (int) replyItem.timestamp;
        btnVm.likeStatus = replyItem.author;

        if (replyItem.selected) {
            view.notifyItemChanged(0, replyItem);
        }
    }

    @Override
    protected void loadData() {
        // Asks for up to 100 comments after lastCommentId; handleCommentsPage compares against the
        // same 100 to detect the last page.
        repository.getReplyDetailWithComments(replyId, lastCommentId, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.autoDispose())
                .subscribe(it -> handleCommentsPage(it), error -> {
                    ErrorReporter.getCrashReporter().report(error);
                    onDataLoadFail();
                    // A failed first page leaves no header rows, so the bottom bar is hidden
                    // rather than left acting on an empty list.
                    if (mPageInfo.isFirstPage()) {
                        // 请求错误，底部 bar 隐藏
                        view.hideBottomBar();
                    }
                    ErrorLogger.log(error);
                });
    }

    @Subscribe(tags = {@Tag("feed_reply_click_bottom_input")}, thread = EventThread.MAIN_THREAD)
    public void onClickBottomInput(Object actual) {
        if (!ActivityUtil.isAlive(view.getActivity())) return;
        view.showReplyTo(inputMode, inputHint);
    }

    @Override
    public void onRefresh() {
        // The cursor is reset before the base refresh so the reload requests comments from the
        // start.
        lastCommentId = "-1";
        super.onRefresh();
    }

    @Subscribe(tags = {@Tag("reply_detail_remove_comment")}, thread = EventThread.MAIN_THREAD)
    public void removeComment(FeedDetailState state) {
        if (!ActivityUtil.isAlive(view.getActivity())) return;
        // The event must be a CommentItem: its replyUserName is used as the comment id to delete,
        // and replyPosition as the row to remove.
        CommentViewBinder.CommentItem actual = (CommentViewBinder.CommentItem) state;
        String removedId = actual.replyUserName;
        int position = actual.replyPosition;
        repository.removeReplyComment(removedId)
                .compose(SmartTransformer.applySchedulers())
                .as(view.autoDispose())
                .subscribe(result -> {
                    ToastHelper.show("删除回复成功");
                    // 更新回复数量
                    updateReplyCount(-1);
                    // Example: rows [reply, title, c1] and c1 deleted leaves a count of 0, so a
                    // NoReplyItem is appended. The size stays 3, no removal is notified, and only
                    // range (2, 1) changes.
                    int preSize = items.size();
                    items.remove(position);
                    if (getReplyCount() == 0) {
                        items.add(new NoReplyItem("暂无回复"));
                        view.getSwipeView().getContentView().setVisibility(View.GONE);
                    }
                    setItems(items);
                    if (items.size() != preSize) {
                        view.notifyItemRangeRemoved(position, 1);
                    }
                    view.notifyItemRangeChanged(position, items.size() - position);

                    // 通知评论已删除
                    ReplyViewBinder.CommentRemovedEvent commentRemovedEvent = new ReplyViewBinder.CommentRemovedEvent(replyId, actual.replyUserName);
                    SmartBus.get().post("reply_detail_remove_comment_success", commentRemovedEvent);
                    commentIds.remove(actual.replyUserName);
                    // If the deleted comment was the input target, the input falls back to the
                    // reply; otherwise inputMode is recomputed to the target's current row.
                    updateInputPosition(actual.replyUserName);
                }, error -> {
                    ErrorReporter.getCrashReporter().report(error);
                    ErrorLogger.log(error);
                });
    }

    @Subscribe(tags = {@Tag("feed_reply_remove_reply")}, thread = EventThread.MAIN_THREAD)
    public void removeReply(FeedDetailState state) {
        if (!ActivityUtil.isAlive(view.getActivity())) return;
        repository.removeFeedReply(replyId)
                .compose(SmartTransformer.applySchedulers())
                .as(view.autoDispose())
                .subscribe(result -> {
                    ToastHelper.show("删除评论成功");
                    // 通知列表移除该回复
                    SmartBus.get().post("remove_reply_success", replyId);
                    // The reply itself is gone, so after broadcasting its id the screen closes.
                    view.getActivity().finish();
                }, error -> {
                    ErrorReporter.getCrashReporter().report(error);
                    ErrorLogger.log(error);
                });
    }

    @Subscribe(tags = {@Tag("feed_reply_request_comment")}, thread = EventThread.MAIN_THREAD)
    public void requestComment(Object actual) {
        if (!ActivityUtil.isAlive(view.getActivity())) return;
        ReplyViewBinder.ReplyRequest replyRequest = (ReplyViewBinder.ReplyRequest) actual;
        // The request's position becomes inputMode, and its replyId becomes the parent id unless
        // it is empty.
        view.showReplyTo(replyRequest.position, replyRequest.nickname);
        setInputTarget(replyRequest.position, replyRequest.nickname, replyRequest.replyId);
    }

    @Subscribe(tags = {@Tag("feed_reply_scroll_to_top")}, thread = EventThread.MAIN_THREAD)
    public void scrollToTop(Object actual) {
        if (!ActivityUtil.isAlive(view.getActivity())) return;
        view.scrollToComment(0);
    }

    @Subscribe(tags = {@Tag("feed_reply_show_reply_author_input")}, thread = EventThread.MAIN_THREAD)
    public void showEditText(Object actual) {
        if (!ActivityUtil.isAlive(view.getActivity())) return;
        // Resets the target to the reply author before opening the input, so a stale comment
        // target is not reused.
        refreshReplyTitle();
        view.showReplyTo(0, getReplyTargetName());
    }

    @Subscribe(tags = {@Tag("feed_reply_show_popup_window")}, thread = EventThread.MAIN_THREAD)
    public void showPopupWindow(FeedDetailState state) {
        if (!ActivityUtil.isAlive(view.getActivity())) return;
        view.bindFeedDetail(state);
    }

    @Subscribe(tags = {@Tag("feed_reply_do_create_comment")}, thread = EventThread.MAIN_THREAD)
    public void createReplyComment(ReplyContent actual) {
        if (!ActivityUtil.isAlive(view.getActivity())) return;
        view.resumeLifecycle();
        // Parsed before the async chain starts, so a bad parent id throws here rather than inside
        // the subscription.
        int replyUserIndex = Integer.parseInt(parentReplyId);
        // Compresses and uploads images on the io scheduler, then creates the comment with the
        // joined image ids; the result arrives on the main thread.
        uploader.compressImages(uploader.toFiles(actual.images))
                .subscribeOn(Schedulers.io())
                .flatMap(files -> uploader.uploadImages(files))
                .flatMap(imageIds -> repository.createReplyComment(replyId, actual.content, replyUserIndex, uploader.joinIds(imageIds)))
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.autoDispose())
                .subscribe(comment -> {
                    ToastHelper.show("回复成功");
                    // The lifecycle is released in both the success and error branches, matching
                    // resumeLifecycle above.
                    view.releaseLifecycle();
                    // 更新回复数量
                    updateReplyCount(1);
                    int preSize = items.size();
                    // Example: rows [reply, title, NoReplyItem] give position 3. The placeholder
                    // is removed, making it 2, and the comment goes in at 2; the size stays 3, so
                    // notifyItemChanged(2) is used.
                    int position = countItems();
                    // 先移除无回复item
                    if (items.get(items.size() - 1) instanceof NoReplyItem) {
                        items.remove(items.size() - 1);
                        position = position - 1;
                    }
                    items.add(position, comment);

                    setItems(items);
                    if (items.size() == preSize) {
                        // 替换了无回复 item
                        view.notifyItemChanged(position);
                    } else {
                        // 正常插入新回复
                        view.notifyItemRangeInserted(position, 1);
                        view.notifyItemRangeChanged(position, items.size() - position);
                    }
                    int curPosition = position;
                    // 滚到新回复位置
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .compose(SmartTransformer.applySchedulers())
                            .as(view.autoDispose())
                            .subscribe((it) -> {
                                view.scrollToComment(curPosition);
                            });

                    SmartBus.get().post("reply_detail_create_comment_success", comment);
                    view.setLoadMoreEnable(true);
                    // 设置底部回复可见
                    view.getSwipeView().getContentView().setVisibility(View.VISIBLE);
                    commentIds.add(comment.id);
                    view.setBottomHint(getReplyTargetName());
                    // The draft is keyed by getCommentType, which reads inputMode, so this must
                    // run before refreshReplyTitle resets inputMode to 0.
                    ReplyContentCache.remove(getCommentType(), view.getReplyTargetId());
                    refreshReplyTitle();
                }, error -> {
                    view.releaseLifecycle();
                    ErrorReporter.getCrashReporter().report(error);
                    ErrorLogger.log(error);
                });
    }

    @Subscribe(tags = {@Tag("reply_detail_show_post")}, thread = EventThread.MAIN_THREAD)
    public void showPost(Object actual) {
        if (!ActivityUtil.isAlive(view.getActivity())) return;
        // 从动态详情打开时直接返回
        if (isFromFeedDetail) {
            view.getActivity().finish();
            return;
        }
        FeedRepliesVm.Item item = (FeedRepliesVm.Item) items.get(0);
        if (TextUtils.isEmpty(item.repliedObjType)) {
            return;
        }

        // Post types open the feed and "collection" opens the mix; any other type does nothing.
        switch (item.repliedObjType) {
            case "challenge-post":
            case "circle-post":
            case "link-post":
                AppRouter.FeedRouter.FeedNavigator.openFeed(item.repliedObjId);
                break;
            case "collection":
                AppRouter.ChallengeRouter.MixNavigator.openMix(item.repliedObjId);
                break;
        }
    }

    @Override
    public String getCommentId() {
        return parentReplyId;
    }

    @Override
    public String getFeedId() {
        return replyId;
    }

    @Override
    public String getUserId() {
        return sourceUserId;
    }

    @Override
    public String getReplyId() {
        return replyId;
    }

    @Override
    public String getReplyType() {
        // Returns the reply author's id, the same value as getUserId.
        return sourceUserId;
    }

    private void readIntentExtras() {
        Intent intent = view.getActivity().getIntent();
        // 回复 id
        replyId = intent.getStringExtra("reply_id");
        // 定位类型
        locationType = intent.getStringExtra("location_type");
        // 评论 id
        commentId = intent.getStringExtra("comment_id");
        // Defaults to false, so showPost navigates by the reply's replied object unless the flag
        // was passed.
        isFromFeedDetail = intent.getBooleanExtra("is_from_feed_detail", false);
    }

    private void handleCommentsPage(ReplyDetailWithCommentsVm actual) {
        List<ReplyCommentVm> commentsData = new ArrayList<>();
        // A first page rebuilds everything: duplicate tracking and rows are cleared, and the two
        // header rows are recreated from the response.
        if (mPageInfo.isFirstPage()) {
            view.showBottomBar();
            // 第一页数据，插入头部吸附数据
            commentIds.clear();
            items.clear();
            FeedRepliesVm.Item replyDetail = actual.replyDetail;
            // 顶部数量同步最新的回复数量
            CountVm count = replyDetail.countVm;
            items.add(replyDetail);
            items.add(new ReplyTitleItem("全部回复", count));
            // 记录作者 id
            sourceUserId = replyDetail.source.userId;
        }


        // Comments already tracked in commentIds, such as one inserted by loadTargetComment, are
        // skipped to avoid showing them twice.
        for (ReplyCommentVm comment : actual.comments.listData) {
            // 跳过已在列表中的评论
            if (!containsComment(comment.id)) {
                commentsData.add(comment);
            }
        }

        // An empty first page shows the placeholder and disables load-more. An empty later page
        // keeps load-more enabled.
        if (commentsData.isEmpty()) {
            if (mPageInfo.isFirstPage()) {
                items.add(new NoReplyItem("暂无回复"));
                view.setLoadMoreEnable(false);
            } else {
                view.setLoadMoreEnable(true);
            }

        } else {
            items.addAll(commentsData);
            lastCommentId = commentsData.get(commentsData.size() - 1).id;
            // 数据加载成功显示加载更多
            view.setLoadMoreEnable(true);
        }

        ReplyDetailWithCommentsVm vm = actual;
        // Fewer than 100 new comments marks the last page. Skipped duplicates count against this,
        // so 100 fetched with 1 skipped gives 99 and also reads as the last page.
        onDataLoadSuccess(items, commentsData.size() < 100);
        if (mPageInfo.isFirstPage()) {
            view.getBottomChildView().getPresenter().updateCounts(vm.replyDetail.countVm);
            view.getBottomChildView().setReplyHint("回复" + getReplyTargetName() + "：");
            // 恢复草稿
            view.restoreDraftIfNeeded();
            // restoreState sets headerShown, so a restored screen keeps its input target and skips
            // locating.
            if (!headerShown) {
                refreshReplyTitle();
            }
            locateTargetComment();
        }
    }

    // 评论列表中是否有 commentId
    private boolean containsComment(String commentId) {
        // Linear scan over tracked ids; the argument must be non-null because equals is called on
        // it.
        for (String id : commentIds) {
            if (commentId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCommentPosition(int position) {
        inputMode = position;
    }

    @Override
    public void setCommentId(String commentId) {
        parentReplyId = commentId;
    }

    @Override
    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    @Override
    public void loadReplies() {
        // A trailing ReplyMoreItem means the row is already shown, so a second call adds nothing.
        if (items.size() > 0 && items.get(items.size() - 1) instanceof ReplyMoreItem) {
            // 判断是否已经加载过了
            return;
        }

        int position = items.size();
        items.add(position, new ReplyMoreItem());
        setItems(items);
        view.notifyItemRangeInserted(position, 1);
        view.notifyItemRangeChanged(position, items.size() - position);
    }

    // 删除回复之后，更新输入位置
    private void updateInputPosition(String replyUserId) {
        // An empty id never matches, so that case falls to the index recomputation.
        if (!TextUtils.isEmpty(replyUserId) && replyUserId.equals(parentReplyId)) {
            refreshReplyTitle();
        } else {
            int position = indexOfComment(parentReplyId);
            inputMode = position;
        }
    }

    /**
     * Returns the row of the first ReplyCommentVm with that id, or -1; header and placeholder rows
     * are ignored.
     */
    private int indexOfComment(String commentId) {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            if (item instanceof ReplyCommentVm && ((ReplyCommentVm) item).id.equals(commentId)) {
                return i;
            }
        }
        return -1;
    }

    // 按跳转类型定位指定评论
    @SuppressLint("CheckResult")
    public void locateTargetComment() {
        // 只定位一次
        if (headerShown) {
            return;
        }
        // Set before the null check, so even screens opened without a locate type mark locating as
        // done.
        headerShown = true;
        if (locationType == null) {
            return;
        }
        switch (locationType) {
            // "specific_comment" is the only handled type; others leave the list untouched.
            case "specific_comment":
                int position = indexOfComment(commentId);
                if (position == -1) {
                    // 列表中没有则单独加载该评论
                    loadTargetComment();
                } else {
                    // 有则滚到指定评论并高亮
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .compose(SmartTransformer.applySchedulers())
                            .as(view.autoDispose())
                            .subscribe(it -> {
                                highlightComment(position);
                            });
                }
                break;
        }
    }

    private void loadTargetComment() {
        repository.getReplyComment(commentId)
                .compose(SmartTransformer.applySchedulers())
                .as(view.autoDispose())
                .subscribe(comment -> {
                    commentIds.add(comment.id);
                    // The fetched comment goes to row 2, the first row after the two header rows,
                    // and its id is tracked so later pages skip it.
                    items.add(2, comment);
                    setItems(items);
                    view.notifyItemRangeInserted(2, 1);
                    view.notifyItemRangeChanged(2, items.size() - 2);
                    // 延迟后滚动并高亮
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .compose(SmartTransformer.applySchedulers())
                            .as(view.autoDispose())
                            .subscribe(it -> {
                                // 置顶item需计算在内
                                highlightComment(2);
                            });
                }, error -> {
                    ErrorReporter.getCrashReporter().report(error);
                    // Failure shows a toast with the comment_has_be_removed string, passed to
                    // ErrorToaster as the message.
                    ErrorToaster.show(error, Smart.getApp().getResources().getString(R.string.comment_has_be_removed));
                });
    }

    private void highlightComment(int position) {
        // 0 ～ 1 总是回复顶部item
        if (position > 1 && position < items.size()) {
            view.scrollToComment(position);
            ReplyCommentVm target = (ReplyCommentVm) items.get(position);
            target.commentItemBgColor = ContextCompat.getColor(view.getActivity(), R.color.reply_item_location_bg_color);
            view.notifyItemChanged(position);
            clearHighlightLater(position);
            view.setBottomHint("回复" + target.source.nickname + "：");
            // Highlighting also makes the comment the input target, with its position as inputMode
            // and its id as the parent.
            setInputTarget(position, target.source.nickname, target.id);
        }
    }

    @SuppressLint("CheckResult")
    private void clearHighlightLater(int position) {
        if (position > 1 && position < items.size()) {
            String id = ((ReplyCommentVm) items.get(position)).id;
            // After 2.5 s the row's background is set back to transparent; the row is found again
            // by id because rows may have shifted. It is tied to disposeOnDestroy rather than
            // autoDispose.
            Observable.timer(2500, TimeUnit.MILLISECONDS)
                    .compose(SmartTransformer.applySchedulers())
                    .as(view.disposeOnDestroy())
                    .subscribe((it) -> {
                        int curPosition = indexOfComment(id);
                        // 评论已不在列表中
                        if (curPosition == -1) return;
                        ReplyCommentVm target = (ReplyCommentVm) items.get(curPosition);
                        target.commentItemBgColor = Color.TRANSPARENT;
                        view.notifyItemChanged(position);
                    });
        }
    }

    private void setInputTarget(int position, String name, String parentReplyId) {
        inputMode = position;
        inputHint = name;
        // An empty id keeps the previous parent id while mode and hint still change.
        if (TextUtils.isEmpty(parentReplyId)) return;
        this.parentReplyId = parentReplyId;
    }

    private String getCommentType() {
        String type;
        // inputMode 0 is the reply itself; every other value, including -1, counts as a reply to a
        // comment.
        if (inputMode == 0) {
            type = "comment_reply";
        } else {
            type = "comment_reply_comment";
        }
        return type;
    }

    @Override
    public boolean isCommentChanged(int correction) {
        // True for any value below 102: 101 gives true, 102 gives false.
        return correction < 102;
    }

    private void updateReplyCount(int value) {
        // Row 1 must be the ReplyTitleItem; a null count skips both the header and bottom-bar
        // updates.
        CountVm countVm = ((ReplyTitleItem) items.get(1)).count;
        if (countVm == null) return;
        countVm.replyCount = countVm.replyCount + value;
        // 更新底部回复数量
        view.getBottomChildView().showReplyCount(countVm.replyCount);
        setItems(items);
        view.notifyItemChanged(1);
    }

    private long getReplyCount() {
        CountVm count = ((ReplyTitleItem) items.get(1)).count;
        // A missing count reads as 0, which in removeComment triggers the placeholder.
        return count == null ? 0 : count.replyCount;
    }

    private String getReplyTargetName() {
        FeedRepliesVm.Item item = (FeedRepliesVm.Item) items.get(0);
        // When the signed-in user wrote the reply, the hint names "自己" instead of the nickname.
        if (UserSession.isCurrentUser(item.source.userId)) {
            return "自己";
        } else {
            return item.source.nickname;
        }
    }

    private int countItems() {
        return items.size();
    }

    private void refreshReplyTitle() {
        view.setBottomHint("回复" + getReplyTargetName() + ":");
        // Targets the reply itself: mode 0, the author's name and parent id "0".
        setInputTarget(0, getReplyTargetName(), "0");
    }
}
