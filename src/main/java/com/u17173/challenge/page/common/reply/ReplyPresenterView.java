/*
 * Accessors and footer hooks a reply presenter exposes: feed id, title-row index, feed position,
 * reply-to id and the loading footer.
 */
package com.u17173.challenge.page.common.reply;

public interface ReplyPresenterView {

  boolean isReplyItem(int i);

  String getReplyToId();

  int getFeedItemIndexValue();

  void setFeedItemIndex(int pos);

  String getFeedIdValue();

  void setFeedIdValue(String fId);

  void setReplyToId(String rId);

  void setFeedPositionValue(int pos);

  void showLoadingFooterView();

  void markInitializedView();

  void removeLoadingFooterView();
}
