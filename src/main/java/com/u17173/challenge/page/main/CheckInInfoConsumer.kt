/*
 * Shows the check-in dialog with the continuous day count when the emitted value is a CheckInInfo;
 * other values, such as the -1 placeholder, are ignored.
 */
package com.u17173.challenge.page.main

import com.u17173.challenge.component.dialog.DialogShowHelper
import com.u17173.challenge.data.model.CheckInInfo
import com.u17173.challenge.page.user.checkin.CheckInDialogFragment
import io.reactivex.functions.Consumer

object CheckInInfoConsumer : Consumer<Any> {
    override fun accept(o: Any?) {
        if (o is CheckInInfo) {
            DialogShowHelper.showDialogSafely(CheckInDialogFragment.newInstance(o.continuousDays))
        }
    }
}
