/*
 * Declares what the topic screen's presenter and view need from each other. The view shows the
 * loaded topic, selects tabs, shows publish progress and supplies the topic id. The presenter
 * exposes its last loaded topic.
 */
package com.u17173.challenge.page.challenge.topic

import com.evnolin.android.arch.base.mvp.SmartSwipePresenter
import com.evnolin.android.arch.base.mvp.SmartSwipeView
import com.u17173.challenge.data.model.ChallengeTrailer
import com.u17173.challenge.data.viewmodel.ChallengeTopicVm

interface ChallengeTopicContract {

    interface ChallengeTopicView : SmartSwipeView {

        fun showChallengeTopic(topicVm: ChallengeTopicVm)

        fun openTrailer(trailer: ChallengeTrailer)

        fun getTabType(): Int

        fun showPublishProgress(progress: Int)

        val topicId: String

        fun selectTab(type: Int)

        fun reloadList()

    }

    interface Presenter : SmartSwipePresenter {

        fun getTopicVm(): ChallengeTopicVm?

    }

}
