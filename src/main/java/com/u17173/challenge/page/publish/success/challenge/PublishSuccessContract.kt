/*
 * Declares the calls between the publish-success screen and its presenter.
 */
package com.u17173.challenge.page.publish.success.challenge

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.model.PublishSuccessMood

interface PublishSuccessContract {

	interface PublishSuccessView : SmartStateView {

		fun showMoods(moods: List<PublishSuccessMood>?)

		/**
		 * Receives the total visitor count from the user statistics.
		 */
		fun showPlayerCount(playerCount: Long)

		/**
		 * Called by the presenter after the mood is saved.
		 */
		fun finish()

		fun showIntroductionDialog()
	}

	interface Presenter : SmartStatePresenter {

		fun submitMood(moodId: String)
	}
}
