/*
 * On each tick, whose value is ignored, has the presenter's achieveDialogHelper load achieves.
 */
package com.u17173.challenge.page.main

import io.reactivex.functions.Consumer

class MainRefreshConsumer(val presenter: MainPresenter) : Consumer<Long> {
    override fun accept(it: Long?) {
        presenter.achieveDialogHelper.loadAchieves()
    }
}
