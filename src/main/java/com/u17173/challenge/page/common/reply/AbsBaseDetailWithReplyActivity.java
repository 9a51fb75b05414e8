/*
 * Base detail activity that opens a reply input dialog for a chosen list item and keeps the item
 * in view above the keyboard. highlightReplyItem records the target position, type and name,
 * builds the hint, makes sure the item is laid out, and then shows ReplyInputDialogFragment after
 * 50 ms. The ImmersionBar keyboard listener scrolls the item just above the input when the
 * keyboard opens, and closes the dialog when it hides. Reply state goes through the saved Bundle
 * into the presenter's reply list model. After the image picker returns, the dialog reopens at
 * once, or later from resetLoadingState if the activity was recreated.
 */
package com.u17173.challenge.page.common.reply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evnolin.android.arch.base.page.SmartTransformer;
import com.evnolin.android.component.swipe.view.SwipeView;
import com.gyf.immersionbar.ImmersionBar;
import com.u17173.challenge.R;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.base.player.SmartItemPlayActivity;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.data.model.User;
import com.u17173.challenge.data.viewmodel.ReplyContent;
import com.u17173.challenge.page.feeddetail.components.replydialog.ReplyInputDialogFragment;
import com.u17173.challenge.page.feeddetail.helper.FeedDetailPopupHelper;
import com.u17173.challenge.page.feeddetail.helper.ProgressDialogHelper;
import com.u17173.challenge.page.feeddetail.helper.ReplyContentCache;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;
import com.u17173.challenge.page.user.UserSession;
import com.u17173.challenge.util.ActivityUtil;
import com.vincent.fileselector.loader.entity.ImageFile;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 带回复输入框的详情页基类
 */
public abstract class AbsBaseDetailWithReplyActivity<T extends IBaseReplyListDetailPresenter> extends SmartItemPlayActivity<T>
  implements ReplyListView {

  // 当前回复类型
  private String replyType = "";
  // 被回复对象的昵称
  private String toUsername = "";
  // 当前回复所在的列表位置
  private int replyPosition = 0;
  /**
   * Keys for the reply state kept across recreation; KEY_REPLY_ID holds the model's feed id and
   * KEY_DETAIL_OBJ_ID holds its reply-to id.
   */
  private static final String KEY_REPLY_ID = "key_saved_cur_reply_id";
  private static final String KEY_TO_USERNAME = "key_saved_cur_to_username";
  private static final String KEY_DETAIL_OBJ_ID = "key_saved_cur_detail_obj_id";
  private static final String KEY_REPLY_TYPE = "key_saved_cur_reply_type";
  private static final String KEY_REPLY_POSITION = "key_saved_cur_reply_position";
  private static final String KEY_REPLY_TITLE_POS = "key_saved_cur_reply_title_pos";
  private ImmersionBar immersionBar;
  // 输入框在屏幕上的顶部坐标
  private int screenTop = -1;
  // 系统保存 Fragment 状态所用的 key
  static final String FRAGMENTS_TAG = "android:support:fragments";
  /**
   * 是否执行过 onRestoreInstanceState
   */
  private boolean restored;
  /**
   * 是否收到过需要重新弹出回复框的 onActivityResult
   */
  private boolean resultPending;
  protected FeedDetailPopupHelper detailAdapter;
  private ProgressDialogHelper replyHelper;
  /**
   * Non-null while a dialog exists; this is what keeps showReplyDialog from opening a second one.
   */
  private ReplyInputDialogFragment replyDialog;

  private void initImmersionBar() {
    // 键盘回调，观察是否弹出和收起
    immersionBar = ImmersionBar.with(this);
    immersionBar.transparentStatusBar()
      .statusBarDarkFont(true)
      .keyboardEnable(isKeyboardAdjustEnabled())
      .keyboardMode(16)
      .setOnKeyboardListener((keyboardEnable, keyboardHeight) -> {
        // The callback is passed on only while the activity is alive, and any exception is
        // reported instead of thrown.
        try {
          if (ActivityUtil.isAlive(AbsBaseDetailWithReplyActivity.this)) {
            onKeyboardVisibilityChanged(keyboardEnable);
          }
        } catch (Exception e) {
          ErrorReporter.getInstance().report(e);
        }
      })
      .init();
  }

  public ImmersionBar getImmersionBar() {
    return immersionBar;
  }

  /**
   * 延迟重新弹出回复框
   */
  private void scheduleReplyRestore() {
    // Reopens the dialog 200 ms later with the saved position and name; autoDispose ties the timer
    // to the activity lifecycle.
    Observable.timer(200, TimeUnit.MILLISECONDS)
      .compose(SmartTransformer.applySchedulers())
      .as(autoDispose())
      .subscribe(v -> {
        highlightReplyItem(replyPosition,toUsername);
      });
  }

  /**
   * {@link ReplyInputDialogFragment} 显示后触发的键盘回调
   *
   * @param visible 表示键盘是否弹出
   */
  private void onKeyboardVisibilityChanged(boolean visible) {
    if (visible) {
      // 如果'键盘是隐藏'转'显示', 输入框显示, 那么滚动评论到合适位置显示
      int[] loc = new int[2];
      // The input is measured only while the dialog is actually showing; otherwise screenTop and
      // the list stay as they are.
      if (replyDialog != null
        && replyDialog.getDialog() != null
        && replyDialog.getDialog().isShowing()) {
        replyDialog.getEditText().getLocationOnScreen(loc);
        screenTop = loc[1];
        scrollToSelectedView();
      }
    } else {
      // Hiding the keyboard also closes the reply input.
      dismissReplyDialog();
    }
  }

  /**
   * 将当前回复的item滚动到屏幕输入框的上面
   */
  private void scrollToSelectedView() {
    // Returns null when the row is not laid out, and then nothing scrolls.
    View view = mRecyclerView.getLayoutManager().findViewByPosition(replyPosition);
    if (null == view) {
      return;
    }
    //滚动
    int height = view.getHeight();
    int[] viewLocation = new int[2];
    view.getLocationOnScreen(viewLocation);
    int screenBottom = viewLocation[1] + height;
    // Lines up the row's bottom edge with the input's top; for example, a top of 900 and a height
    // of 200 give 1100, and with screenTop 800 the list scrolls by 300; a negative value scrolls
    // the other way.
    mRecyclerView.smoothScrollBy(0, screenBottom - screenTop);
  }

  /**
   * 确保点击回复的item已经显示出来了，没显示出来就滚动
   */
  private void ensureReplyVisible() {
    View view = mRecyclerView.getLayoutManager().findViewByPosition(replyPosition);
    if (null != view) {
      return;
    }
    // Jumps only when the row is off screen, so a later scrollToSelectedView can find its view.
    mRecyclerView.scrollToPosition(replyPosition);
  }

  /**
   * 获取回复对象ID
   *
   * @return 位置无效时返回 null
   */
  private String resolveReplyTarget() {
    if (replyPosition < 0) {
      return null;
    }
    // The row just before the feed item index targets the reply-to id, and every other row targets
    // the feed id; with an index of 3, position 2 gives the reply-to id.
    return replyPosition == getPresenter().getReplyListModel().getFeedItemIndexValue() - 1
      ? getPresenter().getReplyListModel().getReplyToId()
      : getPresenter().getReplyListModel().getFeedIdValue();
  }

  /**
   * 子类提供的沉浸式状态栏配置
   */
  public abstract boolean isKeyboardAdjustEnabled();

  protected void dismissReplyDialog() {
    if (replyDialog != null) {
      // Allowing state loss lets this run even after state has been saved; the field is then
      // cleared so a new dialog can be made.
      replyDialog.dismissAllowingStateLoss();
      replyDialog = null;
    }
  }

  /**
   * Hook for subclasses, called when the dialog is dismissed.
   */
  protected void onReplyInputClosed() {
    // do nothing.
  }

  /**
   * 显示评论编辑框
   *
   * @param title 输入框提示
   */
  private void showReplyDialog(String title) {
    if (null != replyDialog) {
      return;
    }
    replyDialog = ReplyInputDialogFragment.newInstance(replyType, title, resolveReplyTarget());
    // Undoes the loading footer shown in highlightReplyItem, calls the hook, and frees the slot
    // for the next dialog.
    replyDialog.setDismissListener(() -> {
      // dialog 消失时 presenter 可能已被回收，需要判空
      if (null == getPresenter() || null == getPresenter().getReplyListModel()) {
        return;
      }
      getPresenter().getReplyListModel().removeLoadingFooterView();
      onReplyInputClosed();
      replyDialog = null;
    });
    replyDialog.show(getSupportFragmentManager());
  }

  /**
   * 获取回复的类型，需要实现
   *
   * @return 返回回复类型，各个页面都不一样
   */
  public abstract String getReplyTypeAt(int currentTopicPosition);


  @Override
  public void initView() {
    super.initView();
    // The helpers are made here, so hideLoading and onDestroy rely on initView having run first.
    replyType = getInitialReplyType();
    detailAdapter = new FeedDetailPopupHelper(this, getReplyContainer());
    replyHelper = new ProgressDialogHelper(this);
  }

  @Override
  public SwipeView getEmptyLayout() {
    return mSwipeView;
  }

  @Override
  public void hideLoading() {
    replyHelper.dismiss();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The album result marks a reopen as pending; without recreation it reopens now, and after
    // recreation it waits for resetLoadingState. Images are attached only on RESULT_OK with at
    // least one picked.
    if (requestCode == 257) {
      // 选择相册回调
      resultPending = true;
      if (!restored) {
        scheduleReplyRestore();
      }
      if (resultCode == RESULT_OK) {
        List<ImageFile> images = com.vincent.fileselector.FileSelector.getSelectedImages(data);
        if (!images.isEmpty()) {
          attachImages(images);
        }
      }
    } else if (requestCode == 1024) {
      // The pending flag is set for any result code, but the direct reopen happens only for result
      // code 700 without recreation.
      resultPending = true;
      if (resultCode == 700 && !restored) {
        scheduleReplyRestore();
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Dropping the saved fragment state before super.onCreate keeps the FragmentManager from
      // recreating fragments such as the dialog; the dialog is rebuilt through highlightReplyItem
      // instead.
      savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    replyHelper.dismiss();
    super.onDestroy();
  }

  @Override
  protected void onRestoreInstanceState(Bundle inState) {
    super.onRestoreInstanceState(inState);
    //这个函数是在onResume之前执行，需要在此更新数据
    replyPosition = inState.getInt(KEY_REPLY_POSITION);
    toUsername = inState.getString(KEY_TO_USERNAME);
    replyType = inState.getString(KEY_REPLY_TYPE);
    getPresenter().getReplyListModel().setFeedIdValue(inState.getString(KEY_REPLY_ID));
    getPresenter().getReplyListModel().setFeedPositionValue(inState.getInt(KEY_REPLY_POSITION));
    getPresenter().getReplyListModel().setReplyToId(inState.getString(KEY_DETAIL_OBJ_ID));
    getPresenter().getReplyListModel().setFeedItemIndex(inState.getInt(KEY_REPLY_TITLE_POS));
    getPresenter().getReplyListModel().markInitializedView();
    // Tells onActivityResult to leave the reopen to resetLoadingState.
    restored = true;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(KEY_REPLY_POSITION, replyPosition);
    outState.putString(KEY_TO_USERNAME, toUsername);
    outState.putString(KEY_REPLY_TYPE, replyType);
    outState.putString(KEY_REPLY_ID, getPresenter().getReplyListModel().getFeedIdValue());
    outState.putString(KEY_DETAIL_OBJ_ID, getPresenter().getReplyListModel().getReplyToId());
    outState.putInt(KEY_REPLY_TITLE_POS, getPresenter().getReplyListModel().getFeedItemIndexValue());
  }

  @Override
  public void showSendingLoading() {
    replyHelper.show();
  }

  @Override
  public void registerEvent() {
    super.registerEvent();
    // The keyboard listener is set up here, so it is only active once events are registered.
    initImmersionBar();
  }

  @Override
  public void unregisterEvent() {
    super.unregisterEvent();
  }

  @Override
  public void highlightReplyItem(int position, String toUsername) {
    // A position of 0 or less means the main item; with a feed item index of 3 it becomes 2, which
    // resolveReplyTarget maps to the reply-to id.
    replyPosition = position <= 0 ? getPresenter().getReplyListModel().getFeedItemIndexValue() - 1 :
      position;
    replyType = getReplyTypeAt(replyPosition);
    this.toUsername = toUsername;
    String title;
    // Post and mix types use a fixed hint; other types get no hint when replying to the current
    // user's own nickname, and "name:" otherwise.
    if (replyType.equals("reply_post") || replyType.equals("reply_mix")) {
      title = ResourceHelper.getString(R.string.feed_detail_reply_post_hint);
    } else {
      User user = UserSession.getCurrentUser();
      if (user != null && user.nickname.equals(this.toUsername)) {
        title = "";
      } else {
        title = "" + this.toUsername + ":";
      }
    }

    onReplyHintChanged(title);

    // 未恢复过状态或当前位置是回复项时显示底部项
    if (!restored || getPresenter().getReplyListModel().isReplyItem(replyPosition)) {
      getPresenter().getReplyListModel().showLoadingFooterView();
    }
    restored = false;
    ensureReplyVisible();
    // 延迟弹出回复框
    Observable.timer(50, TimeUnit.MILLISECONDS)
      .compose(SmartTransformer.applySchedulers())
      .as(autoDispose())
      .subscribe(v -> {
        showReplyDialog(title);
      });
  }

  /**
   * Hook for subclasses, given the hint; it does nothing by default.
   */
  public void onReplyHintChanged(String hint) {

  }

  @Override
  public void resetLoadingState() {
    // Runs the deferred reopen only after a restore that also had an activity result, and then
    // clears the pending flag so it runs once.
    if (restored && resultPending) {
      scheduleReplyRestore();
      resultPending = false;
    }
  }

  @Override
  public void scrollToPosition(int position) {
    // Jumps first, then after 50 ms fine-tunes by the subclass offset; nothing more happens if row
    // 0 is already at the top, or if the offset is 0.
    mRecyclerView.scrollToPosition(position);
    Observable.timer(50, TimeUnit.MILLISECONDS)
      .compose(SmartTransformer.applySchedulers())
      .as(autoDispose())
      .subscribe(v -> {
        View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (null != view && position == 0 && view.getTop() == 0) {
          return;
        }
        if (null != view && getScrollOffset(view, position) != 0) {
          //滚动
          mRecyclerView.smoothScrollBy(0, getScrollOffset(view, position));
        }
      });
  }

  /**
   * 计算滚动到指定条目需要的距离
   * {@link #scrollToPosition(int)}
   *
   * @param view     当前列表中获取到的view
   * @param position 条目在列表中的位置
   * @return 需要滚动的距离，0 表示不滚动
   */
  public abstract int getScrollOffset(View view, int position);

  /**
   * 回复详情容器，不同类型页面不一样
   */
  public abstract ViewGroup getReplyContainer();

  /**
   * 回复的初始类型 各个页面都不一样，需要另外设置
   */
  public abstract String getInitialReplyType();

  @Override
  public void showPopupWindow(FeedDetailState newState) {
    detailAdapter.showPopup(newState);
  }

  @Override
  public int getAutoPlayOffset() {
    return R.id.feedVideo;
  }

  private void attachImages(List<ImageFile> imageFiles) {
    // With a dialog open the images go straight into it; otherwise they are added to the cached
    // draft for this type and target, and the draft and its list are created if missing.
    if (replyDialog != null) {
      replyDialog.addImages(imageFiles);
    } else {
      String repliedObjId = resolveReplyTarget();
      ReplyContent replyContent = ReplyContentCache.findCached(replyType, repliedObjId);
      if (replyContent == null) {
        replyContent = new ReplyContent();
      }

      if (replyContent.images == null) {
        replyContent.images = new ArrayList<>();
      }

      replyContent.replyType = replyType;
      replyContent.repliedObjId = repliedObjId;
      replyContent.images.addAll(imageFiles);

      ReplyContentCache.save(replyContent);
    }
  }
}
