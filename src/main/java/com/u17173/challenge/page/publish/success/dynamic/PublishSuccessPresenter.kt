/*
 * Loads the moods for a challenge and saves the chosen one against a publish. start reads the
 * challenge and publish ids from the activity intent, fetches the moods, and shows them or the
 * load-fail state. retryLoad simply repeats start. submitMood uses the publishId that start
 * stored, so start must run first. When the save succeeds it toasts, posts the publish id on
 * SmartBus and finishes the view.
 */
package com.u17173.challenge.page.publish.success.dynamic

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.DataService
import com.u17173.challenge.log.ErrorHandler

class PublishSuccessPresenter(
    private val mView: PublishSuccessContract.View,
    private val mDataService: DataService
) : PublishSuccessContract.Presenter {

    /**
     * Both ids stay empty until start copies them from the intent extras.
     */
    var challengeId = ""
    var publishId = ""

    override fun start() {
        challengeId = mView.activity.intent.getStringExtra("PARAM_CHALLENGE_ID")
        publishId = mView.activity.intent.getStringExtra("PARAM_PUBLISH_ID")

        mDataService.getPublishMoods(challengeId)
            .compose(SmartTransformer.applySchedulers())
            .subscribe({
                mView.showMoods(it)
            }, {
                mView.showLoadFail()
                ErrorHandler.handle(it)
            })
    }

    override fun retryLoad() {
        start()
    }

    override fun submitMood(moodId: String) {
        mDataService.savePublishMood(publishId, moodId)
            .compose(SmartTransformer.applySchedulers())
            .subscribe({
                ToastHelper.show("发布成功")
                // Listeners for this tag get the publish id as the payload.
                SmartBus.get().post("publish_create_dynamic_success", publishId)
                mView.finish()
            }, {
                // If the save fails, only the error handler runs, so the screen stays open and the
                // user can submit again.
                ErrorHandler.handle(it)
            })
    }
}
