/*
 * Listens on the RxBus, on the main thread, for collect and cancel-collect results and copies the
 * new collect state into the matching items of the list the view shows. The scan stops at the
 * first FeedVm or DetailBottomVm whose id matches. A matching DetailTopVm is updated, but the scan
 * goes on. Only a matching bottom item makes the view redraw a row, and it passes a collect
 * payload so the binder can update just that part.
 */
package com.u17173.challenge.feeddetail.bottom

import android.text.TextUtils

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.model.CollectResult
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.page.feeddetail.FeedDetailContract
import com.u17173.challenge.page.feeddetail.viewbinder.FeedDetailBottomViewBinder

class FeedCollectHandler(private val mView: FeedDetailContract.FeedDetailView, private val feedItems: List<Any>?) {

  @Subscribe(
      tags = [Tag("collect_success"), Tag("cancel_collect_success")],
      thread = EventThread.MAIN_THREAD
  )
  fun onCollectSuccess(collectResult: CollectResult) {
    // With no list, or a blank feed id, there is nothing to match, so the event is dropped.
    if (feedItems == null || TextUtils.isEmpty(collectResult.feedId)) {
      return
    }

    // Only a matching bottom item yields a position to refresh
    var index = -1
    // Order matters here: a FeedVm hit ends the loop before any later bottom item is reached, so
    // no row is refreshed in that case.
    loop@ for ((i, any) in feedItems.withIndex()) {
      if (any is FeedVm && any.id == collectResult.feedId) {
        any.countVm.collectStatus = collectResult.collectStatus
        break@loop
      }

      // There is no break here, so the scan keeps looking for a bottom item with the same feed id.
      if (any is FeedDetailVm.DetailTopVm && any.id == collectResult.feedId) {
        any.countVm.collectStatus = collectResult.collectStatus
      }

      if (any is FeedDetailVm.DetailBottomVm && any.feedId == collectResult.feedId) {
        any.collectCount = collectResult.collectCount
        any.collectStatus = collectResult.collectStatus
        index = i
        break@loop
      }
    }

    // Example: a top item matched at 0 and a bottom item matched at 3 give index 3. With no bottom
    // match, index stays -1 and nothing is redrawn.
    if (index == -1) {
      return
    }
    mView.notifyItemChanged(
        index, FeedDetailBottomViewBinder.CollectPayload())
  }
}
