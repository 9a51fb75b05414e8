/*
 * Keeps the filter menu's selected condition in step with taps and bus events. FilterMenuView
 * creates one presenter for each show, registers it on the event bus and receives its callbacks. A
 * child tap unchecks the previous child and its hot-tag copy, checks the new one, stores it in the
 * CircleSelectedCondition slot chosen by conditionType, posts both changes on the bus and closes
 * the menu.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog

import com.evnolin.android.arch.base.bus.SmartBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm

/**
 * conditionType 为 0 时对应动态条件，为 1 时对应挑战条件，其他对应混合条件
 */
class FilterConditionPresenter(
    private var filterConditionVm: CircleFilterConditionVm?,
    private var selectedCondition: CircleSelectedCondition?,
    private val conditionType: Int,
    private val view: FilterMenuContract.FilterMenuViewCallback
) :
    FilterMenuContract.ConditionItemClickListener {

    /**
     * Set by filterConditionInDynamicsPageIsShow; while false, taps are ignored when conditionType
     * is 0.
     */
    private var inDynamicsPageVisible = true
    /**
     * Set by filterConditionInTopicListPageIsShow; while false, taps are ignored when
     * conditionType is 1.
     */
    private var inTopicPageVisible = true // 默认情况都是可见的

    /**
     * Applies the check state to groups[hotParentPos].childItems[hotChildPos] and notifies the
     * view; it returns when hotChildPos is -1, groups is null or hotParentPos is not below the
     * list size.
     */
    private fun setHotChildChecked(item: CircleFilterConditionVm.ChildItem, checked: Boolean) {
        if (item.hotChildPos == -1) {
            return
        }
        filterConditionVm?.groups?.let { list ->
            if (list.size > item.hotParentPos) {
                list[item.hotParentPos]?.childItems?.get(item.hotChildPos)?.let {
                    it.checked = checked
                    view.onChildItemSelected(it)
                }
            }
        }
    }

    private fun setChildChecked(item: CircleFilterConditionVm.ChildItem, checked: Boolean) {
        item.checked = checked
        view.onChildItemSelected(item)
    }

    /**
     * The button shows when the stored child for this type has an id other than ALL. For types
     * other than 0 and 1 it is left unchanged.
     */
    private fun refreshClearButton() {
        selectedCondition?.let { cvm ->
            if (conditionType == 0) {
                view.setClearButtonVisible(cvm.dynamicsChildItem.id != "ALL")
            } else if (conditionType == 1) {
                view.setClearButtonVisible(cvm.challengeChildItem.id != "ALL")
            }
        }
    }

    /**
     *  动态条件, 弹窗里的子项item被点击事件
     */
    @Subscribe(tags = [Tag("circle_filter_condition_child_item")], thread = EventThread.MAIN_THREAD)
    override fun clickedFilterConditionChildItem(currentChildItem: CircleFilterConditionVm.ChildItem) {
        if (!inDynamicsPageVisible && conditionType == 0) {
            return //菜单位圈子动态页调出
        } else if (!inTopicPageVisible && conditionType == 1) {
            return //菜单位话题列表页调出
        }
        // Read before setChildItem replaces it; when it is null, the unchecking and the cancel
        // event are skipped.
        val beforeSelectedChildItem = getChildItem()
        if (beforeSelectedChildItem?.id != currentChildItem.id) { // 避免重复点击
            beforeSelectedChildItem?.let {
                //取消之前选择的条件
                setChildChecked(it, false)
                setHotChildChecked(it, false)

                //将之前的选中标记位置反
                SmartBus.get().post("circle_filer_condition_cancel_selected_hot_special_tags", it)
            }
            //將当前选择的标签设为选中状态
            setChildChecked(currentChildItem, true)
            setHotChildChecked(currentChildItem, true)
            //更新子项数据
            setChildItem(currentChildItem)

            // Posted after the cancel event for the previous item. refreshClearButton reads the
            // stored child, so it must run after setChildItem.
            SmartBus.get().post("circle_filer_condition_selected_hot_special_tags", currentChildItem)
            //刷新清除按钮显隐
            refreshClearButton()
        }

        // Runs for a repeated tap as well, so tapping the current selection only closes the menu.
        view.dismiss()
    }

    /**
     * 动态条件, 弹窗里父项item被点击事件
     */
    @Subscribe(tags = [Tag("circle_filter_condition_parent_item")], thread = EventThread.MAIN_THREAD)
    fun clickedFilterConditionParentItem(currentParentItem: CircleFilterConditionVm.ParentItem) {
        if (!inDynamicsPageVisible && conditionType == 0) {
            return //菜单位圈子动态页调出
        } else if (!inTopicPageVisible && conditionType == 1) {
            return //菜单位话题列表页调出
        }

        // Parents are compared with ==. A parent tap changes no check marks and does not close the
        // menu.
        getParentItem()?.let { beforeSelectedParentItem ->
            if (beforeSelectedParentItem == currentParentItem) return// 避免重复点击
        }
        //更新父项数据,父项不需要改变状态
        setParentItem(currentParentItem)
    }

    /**
     * Maps conditionType to a slot: 0 is dynamics, 1 is challenge, and any other value is the
     * mixed feed. The other getters and setters use the same mapping.
     */
    private fun getParentItem(): CircleFilterConditionVm.ParentItem? = when (conditionType) {
        0 -> selectedCondition?.dynamicsParentItem
        1 -> selectedCondition?.challengeParentItem
        else -> selectedCondition?.feedMixParentItem
    }

    private fun setChildItem(feedMixChildItem: CircleFilterConditionVm.ChildItem) {
        // With no selected condition nothing is stored; the !! below depends on this return.
        selectedCondition ?: return
        when (conditionType) {
            0 -> selectedCondition!!.dynamicsChildItem = feedMixChildItem
            1 -> selectedCondition!!.challengeChildItem = feedMixChildItem
            else -> selectedCondition!!.feedMixChildItem = feedMixChildItem
        }
    }

    private fun getChildItem(): CircleFilterConditionVm.ChildItem? = when (conditionType) {
        0 -> selectedCondition?.dynamicsChildItem
        1 -> selectedCondition?.challengeChildItem
        else -> selectedCondition?.feedMixChildItem
    }

    private fun setParentItem(feedMixParentItem: CircleFilterConditionVm.ParentItem) {
        selectedCondition ?: return
        when (conditionType) {
            0 -> selectedCondition!!.dynamicsParentItem = feedMixParentItem
            1 -> selectedCondition!!.challengeParentItem = feedMixParentItem
            else -> selectedCondition!!.feedMixParentItem = feedMixParentItem
        }
    }

    @Subscribe(tags = [Tag("circle_filter_condition_view_disMiss")], thread = EventThread.MAIN_THREAD)
    fun filterConditionDismiss(obj: Any) {
        view.dismiss()
    }

    /**
     * 判断是否在圈子动态页的Tag
     */
    @Subscribe(tags = [Tag("circle_filter_condition_in_dynamics_page_is_show")], thread = EventThread.MAIN_THREAD)
    fun filterConditionInDynamicsPageIsShow(pageIsVisible: String) {
        // String.toBoolean is true only for "true", ignoring case, so any other text marks the
        // page hidden.
        this.inDynamicsPageVisible = pageIsVisible.toBoolean()
    }

    @Subscribe(tags = [Tag("circle_filter_condition_in_topic_page_is_show")], thread = EventThread.MAIN_THREAD)
    fun filterConditionInTopicListPageIsShow(pageIsVisible: String) {
        this.inTopicPageVisible = pageIsVisible.toBoolean()
    }

    @Subscribe(tags = [Tag("dialog_circle_filter_condition_hot_special_child_tag")], thread = EventThread.MAIN_THREAD)
    fun notifyFilterConditionHotSpecialParentTag(childItem: CircleFilterConditionVm.ChildItem) {
        // Redraws the child and rechecks the clear button without changing the stored selection or
        // any check marks.
        view.onChildItemSelected(childItem)
        //刷新清除按钮显隐
        refreshClearButton()
    }
}
