/*
 * Success callback for the detail load that forwards each combined detail-and-replies result to
 * the presenter's applyRepliesResult.
 */
package com.u17173.challenge.page.mix

import com.u17173.challenge.data.viewmodel.MixDetailWithRepliesVm
import io.reactivex.functions.Consumer

internal class MixRepliesConsumer(private val presenter: MixDetailPresenter) : Consumer<MixDetailWithRepliesVm> {

    override fun accept(vm: MixDetailWithRepliesVm) {
        presenter.applyRepliesResult(vm)
    }
}
