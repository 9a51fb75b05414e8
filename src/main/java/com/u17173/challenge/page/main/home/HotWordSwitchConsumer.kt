/*
 * On each tick, takes the presenter's next hot word, shows it in the view and logs it to
 * ErrorReporter under the MainHome tag.
 */
package com.u17173.challenge.page.main.home

import com.u17173.challenge.base.report.ErrorReporter
import io.reactivex.functions.Consumer

class HotWordSwitchConsumer(val presenter: HomePresenter) : Consumer<Long> {

    override fun accept(t: Long?) {
        val hotWord = presenter.nextHotWord()
        presenter.view.showHotWord(hotWord)
        ErrorReporter.getInstance().log("MainHome", "loopSwitchHotWord=$hotWord")
    }

}
