/*
 * Dismisses the confirmation dialog and asks the settings presenter to clean the cache. Nothing is
 * cleaned when the presenter is null.
 */
package com.u17173.challenge.page.user.settings

import android.content.DialogInterface

internal class ConfirmCleanCacheListener(
    private val listener: ClearCacheClickListener
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        listener.activity.presenter?.cleanCache()
    }
}
