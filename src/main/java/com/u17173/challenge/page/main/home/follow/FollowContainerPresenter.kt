/*
 * Listens on the app bus for main-tab reselect, refresh and smooth-scroll requests. While the tab
 * is active, it forwards each one to the follow tab's child by reposting it under a
 * follow-tab-specific tag. A change-follow-tab-fragment event reloads the child whether or not the
 * tab is active.
 */
package com.u17173.challenge.page.main.home.follow

import com.evnolin.android.arch.base.bus.SmartBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.feed.action.SwipeState
import com.u17173.challenge.page.user.UserSession

class FollowContainerPresenter(private val mView: FollowContainerContract.FollowContainerView) :
    FollowContainerContract.Presenter {
  override fun start() {
  }

  @Subscribe(tags = [Tag("change_follow_tab_fragment")], thread = EventThread.MAIN_THREAD)
  fun changeFollowTabFragment(obj: Any) {
    mView.reloadChildFragment()
  }

  @Subscribe(tags = [Tag("scroll_to_list_top")], thread = EventThread.MAIN_THREAD)
  fun onMainTabReselected(obj: Any) {
    // Inactive tabs drop the event, so a main-tab reselect acts only on the follow tab the user is
    // looking at.
    if (!mView.isTabActive()) {
      return
    }
    SmartBus.get().post("follow_tab_scroll_to_top", obj)
  }

  @Subscribe(tags = [Tag("refresh_feed_list")], thread = EventThread.MAIN_THREAD)
  fun onRefreshCurrentList(refreshListVm: SwipeState) {
    if (!mView.isTabActive()) {
      return
    }
    // The shown child no longer matches the follow count: swap it instead of refreshing
    if (UserSession.FollowCounter.getFollowingCount() > 0 && mView.isRecommendTabShowing()
        || UserSession.FollowCounter.getFollowingCount() == 0 && !mView.isRecommendTabShowing()) {
      // For example, with a following count of 3 while RecommendFollowFragment is shown, the feed
      // replaces the child and no refresh is posted.
      mView.reloadChildFragment()
    } else {
      // The child receives the refresh only when it matches the count; the SwipeState is passed
      // through unchanged.
      SmartBus.get().post("refresh_follow_tab_data", refreshListVm)
    }
  }

  @Subscribe(tags = [Tag("smooth_scroll_to_list_top")], thread = EventThread.MAIN_THREAD)
  fun onSmoothToTop(obj: Any) {
    if (!mView.isTabActive()) {
      return
    }
    SmartBus.get().post("follow_tab_smooth_scroll_to_top", obj)
  }
}
