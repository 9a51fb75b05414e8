/*
 * When the add-link dialog is dismissed, this waits 100 ms on an Rx timer and then hands the tick
 * to ShowKeyboardConsumer, which shows the keyboard on the rich editor. The subscription is bound
 * through the activity's disposeOnDestroy.
 */
package com.u17173.challenge.page.publish.create

import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.page.publish.create.component.link.AddLinkDialogFragment
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class AddLinkDismissListener(val activity: PublishCreateActivity) : AddLinkDialogFragment.DismissListener {

    override fun onDismiss() {
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(SmartTransformer.applySchedulers())
                .`as`(activity.disposeOnDestroy())
                .subscribe(ShowKeyboardConsumer(this))
    }
}
