/*
 * Bridges bus events to the view. Each method annotated with RxBus @Subscribe receives the payload
 * posted under its tag on the main thread and calls the matching view method. The presenter keeps
 * no state, and start and retryLoad do nothing.
 */
package com.u17173.challenge.page.publish.specialtag

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread

class ChooseSpecialTagPresenter(private val mView: ChooseSpecialTagContract.ChooseSpecialTagView) : ChooseSpecialTagContract.Presenter {

    override fun start() {
    }

    override fun retryLoad() {
    }

    @Subscribe(
        thread = EventThread.MAIN_THREAD,
        tags = [Tag("publish_create_choose_specail_tag_add")]
    )
    fun specailTagAdd(specialTag: Any) {
        mView.addTag(specialTag)
    }

    @Subscribe(
        thread = EventThread.MAIN_THREAD,
        tags = [Tag("publish_create_choose_specail_tag_remove")]
    )
    fun specailTagRemove(specialTag: Any) {
        mView.removeTag(specialTag)
    }

    @Subscribe(
        thread = EventThread.MAIN_THREAD,
        tags = [Tag("publish_create_choose_specail_tag_show_search")]
    )
    /**
     * The payload is ignored, so any post under this tag switches the view to the search fragment.
     */
    fun showSearch(any: Any?) {
        mView.showSearchFragment()
    }

    @Subscribe(
        thread = EventThread.MAIN_THREAD,
        tags = [Tag("publish_create_choose_specail_tag_show_index")]
    )
    fun showIndex(any: Any?) {
        mView.showIndexFragment()
    }

}
