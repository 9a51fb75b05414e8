/*
 * Loads every special tag of a circle and marks the items whose ids came in as already chosen.
 * Both start and retryLoad run the same load, which moves the view from loading to content, empty
 * or failure. markCheckedTags uses up selectedSpecialTagIds as it goes, removing each id once its
 * item is found.
 */
package com.u17173.challenge.page.publish.specialtag

import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.page.publish.specialtag.PublishSpecialTagContract.Presenter
import com.u17173.challenge.page.publish.specialtag.PublishSpecialTagContract.PublishSpecialTagView

class PublishSpecialTagPresenter(
    private val mView: PublishSpecialTagView,
    private val dataService: DataService,
    private val selectedSpecialTagIds: ArrayList<String>,
    private val circleID: String
) : Presenter {

    /**
     * Starts empty, with room for one entry per incoming id, and only markCheckedTags adds to it.
     */
    override val selectedTags = ArrayList<CircleFilterConditionVm.ChildItem>(
        selectedSpecialTagIds.size
    )

    override fun retryLoad() {
        loadSpecialTags()
    }

    override fun start() {
        loadSpecialTags()
    }

    private fun loadSpecialTags() {
        mView.showLoading()
        dataService.getAllSpecialTags(circleID)
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.disposeOnDestroy())
            .subscribe({ vm ->
                if (vm != null && !vm.groups.isNullOrEmpty()) {
                    markCheckedTags(vm)
                    mView.showContent()
                    mView.showSpecialTags(vm, selectedTags)
                } else {
                    mView.showEmpty()
                }
            }, {
                mView.showLoadFail()
            })
    }

    /**
     * 如果之前已经选过，需要依次进行标记
     */
    private fun markCheckedTags(vm: CircleFilterConditionVm) {
        vm.groups?.forEach { group ->
            group?.childItems?.forEach { childItem ->
                if (selectedSpecialTagIds.isEmpty()) {
                    // This return ends the whole method, not just the lambda. Example: with ids
                    // ["a","b"], once "b" is matched the list is empty and any later groups are
                    // skipped.
                    return
                }
                if (selectedSpecialTagIds.contains(childItem.id)) {
                    childItem.checked = true
                    // 处理热门标签关联标签
                    checkHotChild(vm, childItem)
                    selectedTags.add(childItem)
                    // Removing the id means a second item with the same id is not marked or added
                    // again.
                    selectedSpecialTagIds.remove(childItem.id)
                }
            }
        }
    }

    private fun checkHotChild(vm: CircleFilterConditionVm, childItem: CircleFilterConditionVm.ChildItem) {
        // A hotChildPos of -1 means there is no linked item. Example: with 3 groups, hotParentPos
        // 1 and hotChildPos 4, item 4 of group 1 is checked, but it is not added to selectedTags.
        if (childItem.hotChildPos != -1 && vm.groups?.size?:0 > childItem.hotParentPos){
            vm.groups?.get(childItem.hotParentPos)?.childItems?.get(childItem.hotChildPos)?.apply { checked = true }
        }
    }
}
