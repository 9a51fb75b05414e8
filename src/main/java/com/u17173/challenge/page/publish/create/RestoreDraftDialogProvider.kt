/*
 * Creates a progress dialog helper for the presenter's view activity, with the title and message
 * taken from the restore-draft string resources; each call builds a new helper.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.page.feeddetail.helper.ProgressDialogHelper

internal class RestoreDraftDialogProvider(private val presenter: PublishCreatePresenter) :
    Function0<ProgressDialogHelper> {
    override fun invoke(): ProgressDialogHelper =
        ProgressDialogHelper(
            presenter.view.activity,
            ResourceHelper.getString(R.string.publish_restore_draft_dialog_title),
            ResourceHelper.getString(R.string.publish_restore_draft_dialog_message)
        )
}
