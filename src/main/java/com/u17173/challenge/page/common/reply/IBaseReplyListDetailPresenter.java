/*
 * Presenter contract for reply detail pages; getReplyListModel provides the model the base
 * activity reads and updates.
 */
package com.u17173.challenge.page.common.reply;

import com.evnolin.android.arch.base.mvp.SmartListPresenter;

public interface IBaseReplyListDetailPresenter extends SmartListPresenter{
  void getReplyCount();
  void getDetailObjId();
  ReplyPresenterView getReplyListModel();
}
