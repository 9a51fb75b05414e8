/*
 * Loads the achievement list for the user id passed in the launching intent and hands it to the
 * view. The id decides the source: the current user's own list, or another user's list fetched by
 * id. start and retryLoad both show loading first. Each load ends in showContent on success, or in
 * showLoadFail after the error is reported and logged.
 */
package com.u17173.challenge.page.user.achievement

import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.AchieveService
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.user.UserSession
import io.reactivex.Observable

internal class AchieveHomePresenter constructor(
  private val mView: AchieveHomeContract.View,
  private val mAchieveService: AchieveService = DataManager.getInstance().achieveService
) : AchieveHomeContract.Presenter {

  /**
   * Lazy, so the intent is read on first use rather than when the presenter is constructed.
   */
  private val mUserId by lazy { mView.getActivity().intent.getStringExtra("user_id") }

  override fun getUserId(): String = mUserId
  override fun isOther(): Boolean = !UserSession.isCurrentUser(mUserId)

  override fun start() {
    mView.showLoading()
    loadAchieves()
  }

  override fun retryLoad() {
    mView.showLoading()
    loadAchieves()
  }

  private fun loadAchieves() {
    getAchievesFlow()
      .compose(SmartTransformer.applySchedulers())
      .`as`(mView.autoDispose())
      .subscribe({
        // toMutableList copies the result into the list type that deliverData takes.
        mView.deliverData(it.toMutableList())
        mView.showContent()
      }, {
        ErrorReporter.getCrashReporter().report(it)
        mView.showLoadFail()
        ErrorLogger.log(it)
      })
  }

  private fun getAchievesFlow(): Observable<List<Any>> {
    return if (UserSession.isCurrentUser(mUserId)) {
      mAchieveService.getMyAchieves()
    } else {
      mAchieveService.getUserAchieves(mUserId)
    }
  }

  @Subscribe(tags = [Tag("on_get_complete_user_profile_achieve")],
    thread = EventThread.MAIN_THREAD)
  /**
   * Reloads without calling showLoading, so the current content stays on screen while the new list
   * is fetched.
   */
  fun onGetCompleteUserProfileAchieve(any: Any) {
    loadAchieves()
  }
}
