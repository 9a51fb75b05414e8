/*
 * Shared stateless listener that tracks the click and then opens the FAQ page through the app
 * router.
 */
package com.u17173.challenge.page.user.settings

import android.view.View

import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal object QuestionClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        AppRouter.FaqRouter.open()
    }
}
