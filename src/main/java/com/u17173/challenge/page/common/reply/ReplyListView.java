/*
 * Screen operations the reply presenter drives on top of SmartListView: scrolling, highlighting
 * the reply target, the popup, the empty layout, and a sending loader that hideLoading dismisses.
 */
package com.u17173.challenge.page.common.reply;

import com.evnolin.android.arch.base.mvp.SmartListView;
import com.evnolin.android.component.swipe.view.SwipeView;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;

public interface ReplyListView extends SmartListView {

  void scrollToPosition(int dataIndex);

  void highlightReplyItem(int position, String inputHint);

  void showPopupWindow(FeedDetailState item);

  void resetLoadingState();

  SwipeView getEmptyLayout();

  void hideLoading();

  void showSendingLoading();

}
