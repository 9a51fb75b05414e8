/*
 * Loads recommended users page by page from the data service and keeps follow buttons in step with
 * follow and unfollow bus events. loadData sends results to LoadPageConsumer and failures to
 * ErrorConsumer. The internal onDataLoaded and handleLoadFail wrappers expose the base class's
 * success and failure handlers to such helpers. Events reposted by the follow container trigger a
 * refresh or a scroll to the top. On each follow-status change, the matching row is updated in
 * place and the followed-count tip is refreshed after 200 ms.
 */
package com.u17173.challenge.page.main.home.follow

import com.evnolin.android.arch.base.model.ListPageInfo
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.UserFollowStatus
import com.u17173.challenge.data.viewmodel.RecommendUserVm
import com.u17173.challenge.page.main.home.follow.viewbinder.RecommendFollowViewBinder
import com.u17173.challenge.page.user.UserSession
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class RecommendFollowPresenter(private val mView: RecommendFollowContract.RecommendFollowView,
    private val mDataService: DataService = DataManager.getInstance().dataService
) :
    SmartListPresenterImpl(),
    RecommendFollowContract.Presenter {
  /**
   * updateFollowStatus searches only this list, so a row must be in it for its follow button to
   * update.
   */
  internal val items: MutableList<Any> =
    mutableListOf()

  /**
   * Exposes the base class's mPageInfo to helpers in the same module.
   */
  internal val pageInfo: ListPageInfo
    get() = mPageInfo

  internal fun onDataLoaded(items: List<Any>, finished: Boolean) {
    onDataLoadSuccess(items, finished)
  }

  internal fun handleLoadFail() {
    onDataLoadFail()
  }

  override fun getView(): SmartListView {
    return mView
  }

  override fun loadData() {
    // Requests the page that mPageInfo describes; the subscription is disposed together with the
    // view.
    mDataService.getRecommendUsers(mPageInfo.pageSize, mPageInfo.pageNo)
        .compose(SmartTransformer.applySchedulers())
        .`as`(mView.disposeOnDestroy())
        .subscribe(LoadPageConsumer(this), ErrorConsumer(this))
  }

  @Subscribe(tags = [Tag("refresh_follow_tab_data")], thread = EventThread.MAIN_THREAD)
  fun refreshList(obj: Any) {
    // Scrolls first so the refresh starts from the top of the list.
    if (!mView.isAtTop()) {
      mView.scrollToTop()
    }
    // With refresh enabled, only the refreshing state is set here. Otherwise onRefresh runs
    // directly, which is the path RecommendFollowFragment takes because it disables refresh.
    if (mView.isRefreshEnable()) {
      mView.setRefreshing(true)
    } else {
      onRefresh()
    }
  }

  @Subscribe(tags = [Tag("follow_tab_scroll_to_top")], thread = EventThread.MAIN_THREAD)
  fun scrollFollowListToTop(obj: Any) {
    mView.scrollToTop()
  }

  @Subscribe(tags = [Tag("user_follow_success")], thread = EventThread.MAIN_THREAD)
  fun onFollowSuccess(userFollowStatus: UserFollowStatus) {
    updateFollowStatus(userFollowStatus)
  }

  @Subscribe(tags = [Tag("follow_tab_smooth_scroll_to_top")], thread = EventThread.MAIN_THREAD)
  fun onSmoothToTop(obj: Any) {
    mView.scrollToTopSmoothly()
  }

  @Subscribe(tags = [Tag("user_unfollow_success")], thread = EventThread.MAIN_THREAD)
  fun onUnFollowSuccess(userFollowStatus: UserFollowStatus) {
    updateFollowStatus(userFollowStatus)
  }

  internal fun showFollowedCountTip() {
    val count = UserSession.FollowCounter.getFollowingCount()
    if (count > 0) {
      // A count of 1 passes "TA" as the second format argument; a count of 3 passes 3 and "TA们".
      val pronoun = if (count == 1) "TA" else "TA们"
      val text =
        String.format(
            ResourceHelper.getString(R.string.already_follow_somebody_tip), count, pronoun)
      mView.showFollowTip(text)
    } else {
      // A zero count hides the banner rather than showing a zero tip.
      mView.hideFollowTip()
    }
  }

  private fun updateFollowStatus(userFollowStatus: UserFollowStatus) {
    // Update the followed-count tip after a short delay
    Observable.timer(200, TimeUnit.MILLISECONDS)
        .compose(SmartTransformer.applySchedulers())
        .`as`(mView.disposeOnDestroy())
        .subscribe(RecommendFollowDelayConsumer(this), FollowErrorLogConsumer)

    // The predicate also mutates: the first row whose user id matches gets the new status, and the
    // scan stops there, so a later duplicate row for the same user keeps its old status.
    val index = items.indexOfFirst {
      if (it is RecommendUserVm) {
        if (it.followBtnVm.userId == userFollowStatus.id) {
          it.followBtnVm.followStatus = userFollowStatus.followStatus
          return@indexOfFirst true
        }
      }
      return@indexOfFirst false
    }
    // A user not listed here leaves the rows untouched; only the delayed tip refresh happens.
    if (index == -1) {
      return
    }
    // The payload marks a partial change to that single row for its binder.
    mView.notifyItemRangeChanged(index, 1, RecommendFollowViewBinder.FollowStatusPayload())
  }
}
