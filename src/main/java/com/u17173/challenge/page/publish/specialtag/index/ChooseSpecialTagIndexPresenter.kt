/*
 * Loads a paged list of special tags, optionally after fetching tag categories. start reads the
 * view's arguments. When hasCategory is set, it fetches the categories, shows them, takes the
 * first as categoryId and then runs the base start, which drives loadData. Bus events for added
 * and removed tags go straight to the view. A category-selection event replaces categoryId and
 * refreshes the list.
 */
package com.u17173.challenge.page.publish.specialtag.index

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.SpecialTag
import com.u17173.challenge.data.model.SpecialTagCategory
import com.u17173.challenge.log.ErrorHandler

class ChooseSpecialTagIndexPresenter(
        private val contractView: ChooseSpecialTagIndexContract.ChooseSpecialTagIndexView,
        private val dataService: DataService
) : SmartListPresenterImpl(), ChooseSpecialTagIndexContract.Presenter {
    var circleId: String? = null
    var challengeId: String? = null
    var categoryId: String? = null
    var hasCategory = true

    override fun getView(): SmartListView = contractView

    /**
     * Collects every loaded page and is cleared when a first page arrives.
     */
    val selectedTags = ArrayList<SpecialTag>()

    override fun loadData() {
        dataService.getSpecialTag(challengeId, circleId, categoryId, mPageInfo.pageSize, mPageInfo.pageNo)
                .compose(SmartTransformer.applySchedulers())
                .subscribe({ page ->
                    if (mPageInfo.isFirstPage) {
                        selectedTags.clear()
                    }
                    selectedTags.addAll(page.datas)
                    // The second argument marks the end of the list. With totalNum 25 and pages of
                    // 10, the list holds 25 items after three loads, and 25 >= 25 reports that no
                    // pages remain.
                    onDataLoadSuccess(selectedTags, selectedTags.size >= page.totalNum)
                }, {
                    ErrorHandler.handle(it)
                    onDataLoadFail()
                })
    }

    override fun start() {
        // Arguments are required and must hold a Boolean hasCategory; if the key is missing, the
        // cast throws.
        val arguments = contractView.getArguments()!!
        circleId = arguments.get("circleId") as String?
        challengeId = arguments.get("challengeId") as String?
        hasCategory = arguments.get("hasCategory") as Boolean
        if (hasCategory) {
            dataService.getSpecialTagCategories(challengeId, circleId)
                    .compose(SmartTransformer.applySchedulers())
                    .subscribe({ list ->
                        if (list.isEmpty()) {
                            // With no categories, the tag list is never loaded.
                            contractView.showEmpty()
                        } else {
                            contractView.showCategories(list)
                            // The first category is preselected so that loadData has a categoryId.
                            categoryId = list[0].id
                            super.start()
                        }
                    }, {
                        ErrorHandler.handle(it)
                        contractView.showLoadFail()
                    })
        } else {
            // Without categories, categoryId stays null and is passed to getSpecialTag as null.
            super.start()
        }
    }

    @Subscribe(tags = [Tag("publish_create_choose_specail_tag_add")], thread = EventThread.MAIN_THREAD)
    fun specailTagAdd(specialTag: Any) {
        contractView.onTagAdded(specialTag)
    }

    @Subscribe(tags = [Tag("publish_create_choose_specail_tag_remove")], thread = EventThread.MAIN_THREAD)
    fun specailTagRemove(specialTag: Any) {
        contractView.onTagRemoved(specialTag)
    }

    @Subscribe(tags = [Tag("publish_create_choose_specail_selected_category")], thread = EventThread.MAIN_THREAD)
    fun specailTagSelectedCategory(category: Any) {
        // The payload must be a SpecialTagCategory, or the cast throws. The list is then refreshed
        // for the new category.
        categoryId = (category as SpecialTagCategory).id
        onRefresh()
    }

    override fun retryLoad() {
        // A retry repeats the whole start, including argument parsing and the category fetch.
        start()
    }
}
