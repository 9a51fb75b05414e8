/*
 * On each Long tick, builds a LinkFinderPopup over the view's content view and calls
 * showIfNewLink; the tick value is unused.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.page.publish.create.b.LinkFinderPopup
import io.reactivex.functions.Consumer

internal class DraftAutoLoadConsumer<T>(private val presenter: PublishCreatePresenter) : Consumer<Long> {
    override fun accept(t: Long) {
        LinkFinderPopup(presenter.view.contentView).showIfNewLink()
    }
}
