/*
 * Reacts to unread-message counts. Only on page index 0, and only when followDynamicCount is
 * positive, does it hide the home view's empty state; otherwise nothing changes.
 */
package com.u17173.challenge.page.main.home

import com.u17173.challenge.data.model.MessageUnreadCount
import io.reactivex.functions.Consumer

internal class MessageUnreadConsumer(private val presenter: HomePresenter) :
    Consumer<MessageUnreadCount> {
  override fun accept(unreadCount: MessageUnreadCount) {
    if (presenter.view.getCurrentPage() == 0 && unreadCount.followDynamicCount > 0) {
      presenter.view.hideEmpty()
    }
  }

}
