/*
 * Drives the challenge topic screen. It fetches the topic for the view's topicId, keeps the latest
 * result and shows it. It reloads on start, retry, refresh and several bus events, which arrive on
 * the main thread. Those events cover publish progress, a new challenge, a removed feed and a
 * share. A failure replaces the screen with the fail state only while firstLoad is still true.
 */
package com.u17173.challenge.page.challenge.topic

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.viewmodel.ChallengeTopicVm
import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

class ChallengeTopicPresenter(
        internal val view: ChallengeTopicContract.ChallengeTopicView,
        private val dataService: DataService = DataManager.getInstance().dataService
) : ChallengeTopicContract.Presenter {

    /**
     * Stays true until a topic load succeeds; it decides whether a failure shows the fail screen.
     */
    internal var firstLoad = true
    /**
     * Last successfully loaded topic, null before the first success; getTopicVm returns it.
     */
    internal var topicVm: ChallengeTopicVm? = null

    override fun start() {
        view.showLoading()
        loadTopic()
    }

    override fun retryLoad() {
        view.showLoading()
        loadTopic()
    }

    override fun onRefresh() {
        loadTopic()
        // Tab type 0 posts refresh_topic with 6, type 1 posts it with 7; any other type refreshes
        // only the topic.
        when (view.getTabType()) {
            0 -> {
                SmartBus.get().post("refresh_topic", 6)
            }
            1 -> {
                SmartBus.get().post("refresh_topic", 7)
            }
        }
    }

    override fun getTopicVm(): ChallengeTopicVm? {
        return topicVm
    }

    @Subscribe(tags = [(Tag("publish_create_publish_progress"))], thread = EventThread.MAIN_THREAD)
    fun setPublishProgress(progress: Any) {
        // The payload must be an Int; the cast throws for anything else.
        view.showPublishProgress(progress as Int)
    }

    @Subscribe(tags = [(Tag("publish_create_challenge_success"))], thread = EventThread.MAIN_THREAD)
    fun createChallengeSuccess(any: Any) {
        // After a new challenge the topic is reloaded, tab 1 is selected and its list reloaded.
        loadTopic()
        view.selectTab(1)
        view.reloadList()
    }

    @Subscribe(tags = [(Tag("remove_feed_success"))], thread = EventThread.MAIN_THREAD)
    fun onFeedRemove(any: Any) {
        loadTopic()
    }

    @Subscribe(tags = [(Tag("challenge_share_succeed"))], thread = EventThread.MAIN_THREAD)
    fun shareChallenge(challengeId: String) {
        // Reports the share to the data service; the result goes to NoOpResultConsumer and errors
        // to ErrorLogConsumer. The call is disposed when the view is destroyed.
        dataService.shareChallenge(challengeId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(view.disposeOnDestroy())
                .subscribe(NoOpResultConsumer, ErrorLogConsumer)
    }

    private fun loadTopic() {
        dataService.getChallengeTopic(view.topicId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(view.autoDispose())
                .subscribe(com.u17173.challenge.page.challenge.topic.TopicLoadConsumer(this), com.u17173.challenge.page.challenge.topic.TopicErrorConsumer(this))
    }

    /**
     * Success path: clears firstLoad, then stores the topic before showing it, so getTopicVm
     * matches what is on screen.
     */
    private class TopicLoadConsumer(val presenter: ChallengeTopicPresenter) : Consumer<ChallengeTopicVm> {
        override fun accept(t: ChallengeTopicVm) {
            presenter.firstLoad = false
            presenter.topicVm = t
            presenter.view.showChallengeTopic(t)
        }
    }

    private class TopicErrorConsumer(val presenter: ChallengeTopicPresenter) : Consumer<Throwable> {
        /**
         * Every error is logged. After a topic has once loaded, a later failure keeps the current
         * content instead of showing the fail screen.
         */
        override fun accept(t: Throwable) {
            ErrorLogger.log(t)
            if (presenter.firstLoad) {
                presenter.view.showLoadFail()
            }
        }
    }

}
