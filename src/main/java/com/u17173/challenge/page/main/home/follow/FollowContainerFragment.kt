/*
 * Hosts the follow tab and places either a recommended-users list or the followed feed in its
 * child container, depending on the user's following count. The child is created lazily: the first
 * time the fragment becomes user-visible, replaceChildFragment runs. If the fragment is not yet
 * added, a 100 ms timer retries through FollowContainerTimerConsumer. The presenter listens for
 * bus events and calls back into isTabActive, isRecommendTabShowing and reloadChildFragment to
 * decide whether to ignore an event, swap the child or forward the event.
 */
package com.u17173.challenge.page.main.home.follow

import androidx.fragment.app.Fragment
import com.evnolin.android.arch.base.page.SmartFragment
import com.u17173.challenge.R
import com.u17173.challenge.page.feed.list.FeedListFragment
import com.u17173.challenge.page.user.UserSession
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class FollowContainerFragment : SmartFragment<FollowContainerContract.Presenter>(),
    FollowContainerContract.FollowContainerView {

  private var userVisible = false

  /**
   * Cleared on the first visible hint, so this path creates the child only once; later swaps go
   * through reloadChildFragment.
   */
  private var firstLoadPending = true

  override fun getLayoutId() = R.layout.recommend_follow_container_fragment

  override fun initView() {
  }

  override fun registerEvent() {
  }

  override fun unregisterEvent() {
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    userVisible = isVisibleToUser
    if (firstLoadPending && isVisibleToUser) {
      firstLoadPending = false
      replaceChildFragment()
    }
  }

  override fun isRecommendTabShowing(): Boolean {
    // Reads only the first child, and index 0 is accessed directly, so a child must already have
    // been placed.
    return childFragmentManager.fragments[0] is RecommendFollowFragment
  }

  override fun isTabActive(): Boolean {
    // Active only when this page has the visible hint and the parent fragment is both visible and
    // resumed; a null parent gives false.
    return userVisible && parentFragment?.isVisible == true && parentFragment?.isResumed == true
  }

  override fun createPresenter(): FollowContainerContract.Presenter {
    return FollowContainerPresenter(this)
  }

  // Recommendations while the user follows nobody, otherwise the followed feed
  private fun createChildFragment(): Fragment {
    return if (UserSession.FollowCounter.getFollowingCount() == 0) {
      RecommendFollowFragment()
    } else {
      FeedListFragment.FACTORY.newDefaultFeed()
    }
  }

  /**
   * Retries after a short delay while the fragment is not yet added.
   */
  internal fun replaceChildFragment() {
    // A transaction cannot be committed before the fragment is added, so the call is retried on
    // the main thread every 100 ms until isAdded is true.
    if (!isAdded) {
      Observable.timer(100, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(FollowContainerTimerConsumer(this))
      return
    }
    // The child type is chosen at replace time, so a change in the following count since the last
    // call swaps recommendations for the feed, or the reverse.
    val childFragment = createChildFragment()
    childFragmentManager.beginTransaction()
        .replace(R.id.followContainer, childFragment)
        .commit()
  }

  override fun reloadChildFragment() {
    replaceChildFragment()
  }
}
