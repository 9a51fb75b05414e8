/*
 * Shows one reply and its comments in a list, with a toolbar child view, a bottom bar and a reply
 * input dialog. showReplyTo picks the target (position 0 is the reply, higher positions a
 * comment), hides the action bar, sets the hint, may reload through the presenter and opens the
 * dialog 50 ms later. The keyboard listener scrolls the target to sit just above the input, and
 * closes the dialog when the keyboard hides. Saved state carries the target into the presenter,
 * and restoredFromState with hasPendingResult decide whether a picker result reopens the input at
 * once or later via restoreDraftIfNeeded.
 */
package com.u17173.challenge.page.feeddetail.replydetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evnolin.android.arch.base.page.SmartListActivity;
import com.evnolin.android.arch.base.page.SmartTransformer;
import com.evnolin.android.arch.base.page.child.SmartChildView;
import com.evnolin.android.component.swipe.view.SwipeView;
import com.gyf.immersionbar.ImmersionBar;
import com.u17173.challenge.R;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.model.User;
import com.u17173.challenge.data.viewmodel.FeedRepliesVm;
import com.u17173.challenge.data.viewmodel.ReplyCommentVm;
import com.u17173.challenge.data.viewmodel.ReplyContent;
import com.u17173.challenge.util.ActivityUtil;
import com.u17173.challenge.page.feeddetail.childview.bottom.BottomChildView;
import com.u17173.challenge.page.feeddetail.childview.toolbar.ToolbarChildView;
import com.u17173.challenge.page.feeddetail.components.replydialog.ReplyInputDialogFragment;
import com.u17173.challenge.page.feeddetail.helper.FeedDetailPopupHelper;
import com.u17173.challenge.page.feeddetail.helper.ProgressDialogHelper;
import com.u17173.challenge.page.feeddetail.helper.ReplyContentCache;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;
import com.u17173.challenge.page.feeddetail.model.NoReplyItem;
import com.u17173.challenge.page.feeddetail.model.ReplyMoreItem;
import com.u17173.challenge.page.feeddetail.model.ReplyTitleItem;
import com.u17173.challenge.page.feeddetail.viewbinder.CommentViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.HalfEmptyViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.NoReplyViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.ReplyDetailViewBinder;
import com.u17173.challenge.page.feeddetail.viewbinder.ReplyTitleViewBinder;
import com.u17173.challenge.page.user.UserSession;
import com.vincent.fileselector.FileSelector;
import com.vincent.fileselector.loader.entity.ImageFile;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/page/replyDetail")
public class ReplyDetailActivity extends SmartListActivity<ReplyDetailContract.Presenter> implements ReplyDetailContract.ReplyDetailView {
    /**
     * Bundle keys for the reply target; commentPositionKey is read twice on restore, once for this
     * activity and once for the presenter.
     */
    private static final String commentPositionKey = "key_saved_cur_comment_position";
    private static final String toUsernameKey = "key_saved_cur_to_username";
    private static final String replyTypeKey = "key_saved_cur_reply_type";
    private static final String commentIdKey = "key_saved_cur_comment_id";
    private static final String replyIdKey = "key_saved_cur_reply_id";

    /**
     * Set by showReplyTo to "comment_reply" or "comment_reply_comment"; together with the target
     * id it also keys cached drafts in saveImagesToDraft.
     */
    private String replyType = "";
    private String toUsername = "";
    /**
     * 0 targets the reply itself and positive values a comment at that list position; showReplyTo
     * clamps anything below 0 to 0, and getReplyTargetId returns null for negatives.
     */
    private int commentPosition = 0;
    /**
     * Set for request codes 257 and 1024 in onActivityResult and cleared only in
     * restoreDraftIfNeeded.
     */
    private boolean hasPendingResult;                       // 是否有待处理的 result，恢复时判断
    private ImmersionBar immersionBar;

    /**
     * Created in getChildViews; setBottomHint and showReplyTo dereference it, so they rely on that
     * call having happened.
     */
    private BottomChildView bottomChildView;
    /**
     * Built in initView; getChildViews hands it to the toolbar, so initView must run first or the
     * toolbar receives null.
     */
    private FeedDetailPopupHelper shareController;
    private ProgressDialogHelper lifecycleHelper;

    @BindView(R.id.container) ViewGroup mActivityRootView;
    @BindView(R.id.actionsLayout) View mActionsLayout;
    @BindView(R.id.detailBottom) View mDetailBottom;

    private ReplyInputDialogFragment replyInputDialog;  // 输入框窗口对象；键盘收起时自动销毁
    private boolean restoredFromState;                  // 是否从状态恢复，恢复与正常的流程不同

    /**
     * Stays -1 until a keyboard popup records the input's screen y; scrollToReplyAnchor is only
     * called right after that assignment.
     */
    private int anchorY = -1;                           // 键盘动画时，当前回复定位锚点 y 坐标

    /**
     * Each list item class gets one binder, and the adapter picks the binder by the runtime class
     * of each item.
     */
    @Override
    protected void registerProvider(MultiTypeAdapter adapter) {
        adapter.register(FeedRepliesVm.Item.class, new ReplyDetailViewBinder());
        adapter.register(ReplyTitleItem.class, new ReplyTitleViewBinder());
        adapter.register(ReplyCommentVm.class, new CommentViewBinder());
        adapter.register(NoReplyItem.class, new NoReplyViewBinder());
        adapter.register(ReplyMoreItem.class, new HalfEmptyViewBinder());
    }

    /**
     * Reads the "reply_id" extra of the launching intent; only getChildViews uses it, while reply
     * targets come from the presenter's id.
     */
    private String getReplyId() {
        return getIntent().getStringExtra("reply_id");
    }

    @Override
    public ReplyDetailContract.Presenter createPresenter() {
        return new ReplyDetailPresenter(this, DataManager.getInstance().getCoreApi());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the target fields plus the presenter's reply and comment ids so
        // onRestoreInstanceState can rebuild both sides.
        super.onSaveInstanceState(outState);
        outState.putInt(commentPositionKey, commentPosition);
        outState.putString(toUsernameKey, toUsername);
        outState.putString(replyIdKey, getPresenter().getReplyId());
        outState.putString(commentIdKey, getPresenter().getCommentId());
        outState.putString(replyTypeKey, replyType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        commentPosition = savedInstanceState.getInt(commentPositionKey);
        toUsername = savedInstanceState.getString(toUsernameKey);
        replyType = savedInstanceState.getString(replyTypeKey);

        // The setters run before restoreState so the presenter already holds the saved ids and
        // position when it is called.
        getPresenter().setCommentId(savedInstanceState.getString(commentIdKey));
        getPresenter().setReplyId(savedInstanceState.getString(replyIdKey));
        getPresenter().setCommentPosition(savedInstanceState.getInt(commentPositionKey));
        getPresenter().restoreState();

        // Makes the next showReplyTo skip reloading when the comment is unchanged, and stops
        // onActivityResult from reopening the input directly.
        restoredFromState = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved fragments are dropped because a recreated reply dialog would not be held in
        // replyInputDialog; the input is reopened through restoreDraftIfNeeded when a result is
        // pending.
        if (savedInstanceState != null) {
            // 不恢复已保存的 Fragment
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void registerEvent() {
        super.registerEvent();

        // 注册键盘动画监听
        registerKeyboardListener();
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before the popup helper, which is given mActivityRootView.
        ButterKnife.bind(this);
        shareController = new FeedDetailPopupHelper(this, mActivityRootView);
        lifecycleHelper = new ProgressDialogHelper(this);
    }

    @Override
    public void resumeLifecycle() {
        lifecycleHelper.show();
    }

    @Override
    public void releaseLifecycle() {
        lifecycleHelper.dismiss();
    }

    @Override
    public void showBottomBar() {
        mDetailBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomBar() {
        mDetailBottom.setVisibility(View.GONE);
    }

    @Override
    public BottomChildView getBottomChildView() {
        return bottomChildView;
    }

    @Override
    public SwipeView getSwipeView() {
        return mSwipeView;
    }

    @Override
    public void bindFeedDetail(FeedDetailState detail) {
        shareController.showPopup(detail);
    }

    @Override
    public void unregisterEvent() {
        super.unregisterEvent();
    }

    /**
     * 注册键盘监听。
     * <p>
     * 键盘收起，销毁对话框；键盘出现，获取编辑框的位置，以适应键盘高度实现滚动列表到评论的效果。
     */
    private void registerKeyboardListener() {
        // Makes the status bar transparent with dark icons, enables keyboard handling and routes
        // keyboard show and hide events to onKeyboardStateChanged.
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar()
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> {
                    // Events arriving after the activity is gone are ignored, and exceptions go to
                    // the crash reporter instead of escaping the callback.
                    try {
                        if (!ActivityUtil.isAlive(ReplyDetailActivity.this)) {
                            return;
                        }
                        onKeyboardStateChanged(isPopup);
                    } catch (Exception e) {
                        ErrorReporter.getCrashReporter().report(e);
                    }
                })
                .init();
    }

    static final String FRAGMENTS_TAG = "android:support:fragments";
    public static final int FLAG_ENABLED = 1;

    /**
     * 图片和文件选择器返回处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 257 returns images: the pending flag is set, the input reopens after a delay
        // unless the activity was recreated, and on RESULT_OK any picked images join the draft.
        if (requestCode == 257) {
            // 如果界面销毁了，则不需要自动再次显示输入框
            hasPendingResult = true;
            if (!restoredFromState) {
                showReplyToDelayed();
            }

            if (resultCode == RESULT_OK) {
                List<ImageFile> files = FileSelector.getSelectedImages(data);
                if (!files.isEmpty()) {
                    saveImagesToDraft(files);
                }
            }
        } else if (requestCode == 1024) {
            // Request 1024 only marks the pending result, and reopens the input directly when the
            // result code is 700 and the activity was not recreated.
            hasPendingResult = true;
            if (resultCode == 700 && !restoredFromState) {
                showReplyToDelayed();
            }
        }
    }

    @Override
    public String getReplyTargetId() {
        // Example: commentPosition 0 yields the presenter's reply id, 3 yields its comment id and
        // -1 yields null.
        if (commentPosition < 0) {
            return null;
        }
        if (commentPosition == 0) {
            return getPresenter().getReplyId();
        } else {
            return getPresenter().getCommentId();
        }
    }

    /**
     * 隔一下再显示回复输入框。
     */
    private void showReplyToDelayed() {
        // After the 200 ms wait on the schedulers from applySchedulers, the input reopens for the
        // saved position and username.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .compose(SmartTransformer.applySchedulers())
                .as(autoDispose())
                .subscribe(interval -> {
                    showReplyTo(commentPosition, toUsername);
                });
    }

    /**
     * 滚动到评论。
     *
     * @param position 评论的位置
     */
    @Override
    public void scrollToComment(int position) {
        // scrollToPosition only brings the item on screen; 50 ms later, once it is laid out,
        // scrollBy its top moves it to the list top, e.g. a top of 300 px scrolls by 300. Nothing
        // happens if the view is still absent.
        mRecyclerView.scrollToPosition(position);
        Observable.timer(50, TimeUnit.MILLISECONDS)
                .compose(SmartTransformer.applySchedulers())
                .as(autoDispose())
                .subscribe(interval -> {
                    View itemView = mRecyclerView.getLayoutManager().findViewByPosition(position);
                    if (itemView != null) {
                        // 滚动到评论到指定位置
                        mRecyclerView.scrollBy(0, itemView.getTop());
                    }
                });
    }

    /**
     * 滚动到评论到锚点上。
     */
    private void scrollToReplyAnchor() {
        // 获取评论的底部 y 值
        View itemView = mRecyclerView.getLayoutManager().findViewByPosition(commentPosition);
        // findViewByPosition gives null for an item that is not laid out, so no scroll is done
        // then.
        if (itemView == null) {
            return;
        }
        final int height = itemView.getHeight();
        final int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        final int y = location[1] + height;

        // 滚动到评论到指定位置
        int dy = y - anchorY;
        // Example: comment bottom at y 1500 and input at anchorY 900 give dy 600, scrolling the
        // list up so the comment ends just above the input; a negative dy scrolls down.
        mRecyclerView.smoothScrollBy(0, dy);
    }

    /**
     * 获取回复内容存到内存。
     *
     * @param data 图片或文件
     */
    private void saveImagesToDraft(List<ImageFile> data) {
        // With the dialog open the images go straight into it; otherwise they are merged into the
        // cached draft for the same reply type and target id, creating the draft or its image list
        // if missing. Images are appended, so repeated picks accumulate.
        if (replyInputDialog != null) {
            replyInputDialog.addImages(data);
        } else {
            final String commentId = getReplyTargetId();
            ReplyContent content = ReplyContentCache.findCached(replyType, commentId);
            if (content == null) {
                content = new ReplyContent();
            }
            if (content.images == null) {
                content.images = new ArrayList<>();
            }
            content.replyType = replyType;
            content.repliedObjId = commentId;
            content.images.addAll(data);
            ReplyContentCache.save(content);
        }
    }

    @Override
    public void setBottomHint(String hint) {
        bottomChildView.setReplyHint(hint);
    }

    /**
     * 确保评论可见。
     * <p>
     * 评论不在屏幕内时，重新滚动到评论。
     */
    private void ensureCommentVisible() {
        // 评论可见时不用滚动
        if (mRecyclerView.getLayoutManager().findViewByPosition(commentPosition) != null) {
            return;
        }
        mRecyclerView.scrollToPosition(commentPosition);
    }

    @Override
    protected void onDestroy() {
        lifecycleHelper.dismiss();
        super.onDestroy();
    }

    /**
     * 键盘动画回调。
     *
     * @param popup 键盘是否弹出
     */
    private void onKeyboardStateChanged(boolean popup) {
        if (popup) {
            int[] location = new int[2];
            // Popups are ignored unless the reply dialog exists and is showing, so keyboards
            // opened for other inputs leave the list alone.
            if (replyInputDialog == null || replyInputDialog.getDialog() == null || !replyInputDialog.getDialog().isShowing()) {
                return;
            }
            // The edit text's screen y becomes the anchor that scrollToReplyAnchor aligns the
            // comment's bottom edge to.
            replyInputDialog.getEditText().getLocationOnScreen(location);
            anchorY = location[1];  // 记录输入框的位置
            scrollToReplyAnchor();
        } else {
            // Any keyboard hide closes the dialog, whichever view opened the keyboard.
            hideReplyInput();
        }
    }

    /**
     * 显示底部操作栏，销毁输入窗口。
     */
    private void hideReplyInput() {
        mActionsLayout.setVisibility(View.VISIBLE);
        if (replyInputDialog != null) {
            // dismissAllowingStateLoss lets this run even after state was saved, since keyboard
            // callbacks can arrive at that point.
            replyInputDialog.dismissAllowingStateLoss();
            replyInputDialog = null;
        }
    }

    /**
     * 显示输入框。
     *
     * @param hint 底部输入框的文案
     */
    private void showReplyInputDialog(String hint) {
        // One dialog at a time: a call while one exists does nothing.
        if (replyInputDialog != null) {
            return;
        }
        replyInputDialog = ReplyInputDialogFragment.newInstance(replyType, hint, getReplyTargetId());
        // On dismiss the presenter is told, the action bar returns and the field is cleared so the
        // next showReplyTo builds a fresh dialog; the null check covers a presenter already gone.
        replyInputDialog.setDismissListener(() -> {
            if (getPresenter() == null) {
                return;
            }
            getPresenter().onReplySent();

            mActionsLayout.setVisibility(View.VISIBLE);
            replyInputDialog = null;
        });
        replyInputDialog.show(getSupportFragmentManager(), "replyInputDialog");
    }

    @Override
    public void showReplyTo(int position, String username) {
        // Example: position -2 becomes 0 with type "comment_reply"; position 5 stays 5 with type
        // "comment_reply_comment".
        commentPosition = position <= 0 ? 0 : position;
        replyType = commentPosition == 0 ? "comment_reply" : "comment_reply_comment";
        toUsername = username;

        // 底部工具栏隐藏，显示输入框
        mActionsLayout.setVisibility(View.INVISIBLE);

        final User user = UserSession.getUser();
        String hint = "";
        // The prefix is added only for a non-empty name other than the signed-in user's nickname;
        // with no user any name counts. Example: toUsername "Ann" gives hint "Ann:".
        if (!TextUtils.isEmpty(toUsername) && (user == null || !toUsername.equals(user.nickname))) {
            hint += toUsername + ":";
        }
        bottomChildView.setReplyHint(hint);

        // 如果是恢复流程，且位置未变，则不需要刷新评论
        if (!restoredFromState || getPresenter().isCommentChanged(commentPosition)) {
            getPresenter().loadReplies();
        }

        // Cleared here so only the first showReplyTo after a restore can skip the reload.
        restoredFromState = false;

        // 校正评论位置
        ensureCommentVisible();

        // 延迟显示输入框
        final String hintCopy = hint;
        Observable.timer(50, TimeUnit.MILLISECONDS)
                .compose(SmartTransformer.applySchedulers())
                .as(autoDispose())
                .subscribe(interval -> showReplyInputDialog(hintCopy));
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_detail_activity;
    }

    @Nullable
    @Override
    public List<SmartChildView> getChildViews() {
        // Builds the toolbar and bottom child views in that order, keeping the bottom one in
        // bottomChildView for hints; both get the "reply_detail" tag.
        List<SmartChildView> views = new ArrayList<>();
        bottomChildView = new BottomChildView(this, "reply_detail", getReplyId());
        views.add(new ToolbarChildView(this, "reply_detail", shareController));
        views.add(bottomChildView);
        return views;
    }

    /**
     * 从状态恢复且有待处理的返回结果时，重新显示输入框。
     */
    @Override
    public void restoreDraftIfNeeded() {
        // Runs once per pending result: the flag is cleared after scheduling, so later calls do
        // nothing until onActivityResult sets it again.
        if (restoredFromState && hasPendingResult) {
            showReplyToDelayed();
            hasPendingResult = false;
        }
    }
}
