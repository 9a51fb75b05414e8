/*
 * Re-runs a search from a history tag by posting the tag's title under "search_do_search", the tag
 * name that SearchInputPresenter.onSearch subscribes to.
 */
package com.u17173.challenge.page.search.input

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.search.input.widget.SearchTagView

internal class HistoryTagClickListener(val tag : SearchTagView) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        SmartBus.get().post("search_do_search",tag.title)
    }
}
