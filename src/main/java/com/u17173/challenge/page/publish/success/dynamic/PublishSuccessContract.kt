/*
 * Defines what the post-publish mood screen and its presenter expect of each other: the view lists
 * moods and can close itself, and the presenter accepts the chosen mood id.
 */
package com.u17173.challenge.page.publish.success.dynamic

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.model.PublishSuccessMood

interface PublishSuccessContract {

    interface View : SmartStateView {

        fun showMoods(moods: MutableList<out PublishSuccessMood>?)

        /**
         * An Activity already has finish(), so the presenter can close the screen through it.
         */
        fun finish()
    }

    interface Presenter : SmartStatePresenter {

        fun submitMood(moodId: String)
    }

}
