/*
 * Loads the mood list for a challenge together with user statistics and pushes both to the view,
 * then saves the chosen mood for the publish. start reads the challenge and publish ids from the
 * activity intent. submitMood relies on the publishId set there, so start must run first.
 */
package com.u17173.challenge.page.publish.success.challenge

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.PublishSuccessMood
import com.u17173.challenge.data.model.StatisticsUser
import com.u17173.challenge.data.viewmodel.PublishSuccessVm
import com.u17173.challenge.log.ErrorHandler
import com.u17173.challenge.page.user.UserSession

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class PublishSuccessPresenter(private val mView: PublishSuccessContract.PublishSuccessView, private val mDataService: DataService) : PublishSuccessContract.Presenter {

	var publishId = ""

	var challengeId: String = ""

	override fun submitMood(moodId: String) {
		mDataService.savePublishMood(publishId, moodId)
				.compose(SmartTransformer.applySchedulers())
				.subscribe({
					ToastHelper.show("发布成功")
					// Posts publishId to the bus under this tag so subscribers receive the
					// finished publish's id.
					SmartBus.get().post("publish_create_challenge_success", publishId)
					mView.finish()
				}, { e -> ErrorHandler.handle(e) })
	}

	override fun start() {
		// Both extras must be present, since these properties are non-null Strings.
		challengeId = mView.activity.intent.getStringExtra("PARAM_CHALLENGE_ID")
		publishId = mView.activity.intent.getStringExtra("PARAM_PUBLISH_ID")

		// zip emits only when both requests succeed; if either fails, the error branch runs and
		// shows showLoadFail.
		Observable.zip(mDataService.getPublishMoods(challengeId), mDataService.getStatisticsUser(), BiFunction<List<PublishSuccessMood>, StatisticsUser, PublishSuccessVm> { moods, user ->
			PublishSuccessVm().apply {
				publishSuccessMoods = moods
				statisticsUser = user
			}
		})
				.compose(SmartTransformer.applySchedulers())
				.subscribe({
					mView.showMoods(it.publishSuccessMoods)
					mView.showPlayerCount(it.statisticsUser.totalVistors)
					// The per-user flag is read before it is set, so the dialog appears only on
					// that user's first successful load.
					if (!Smart.getApp().config.getUserConfig(UserSession.getUserId()).readBoolean("has_publish_challenge", false)) {
						mView.showIntroductionDialog()
					}
					Smart.getApp().config.getUserConfig(UserSession.getUserId()).saveBoolean("has_publish_challenge", true)
				}, { e ->
					mView.showLoadFail()
					ErrorHandler.handle(e)
				})
	}

	override fun retryLoad() {
		// Retrying repeats the whole of start, including re-reading the intent extras.
		start()
	}
}
