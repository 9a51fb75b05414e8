/*
 * Defines the contract between the circle's dynamics list screen and its presenter. The view
 * extends the shared list view with calls to show or remove filter tags and to show the filter
 * menu, keyword, sort order and scrolling notice. The presenter adds only applyFilter on top of
 * the list presenter.
 */
package com.u17173.challenge.page.circle.detail.dynamics

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView
import com.u17173.challenge.data.viewmodel.FilterMenuVm

interface CircleDynamicsContract {

    interface View : SmartListView {
        /**
         * 选中对应的选项卡
         */
        fun setSelectedTab(index: Int)

        /**
         * 显示特殊标签
         */
        fun showSpecialTag(specialTag: FilterMenuVm.SpecialTagItem)

        /**
         * 显示标签
         */
        fun showTag(tag: FilterMenuVm.TagItem)

        /**
         * 显示过滤菜单
         */
        fun showFilterMenu(filterMenu: FilterMenuVm)

        /**
         * 显示关键字
         */
        fun showKeyword(keyword: String)

        /**
         * 重置筛选条件
         */
        fun resetFilter()

        /**
         * 隐藏特殊标签
         */
        fun hideSpecialTag(specialTag: FilterMenuVm.SpecialTagItem)

        /**
         * 移除单一筛选条件
         */
        fun removeTag(tag: String)

        /**
         * 显示升降序提示
         */
        fun showSortOrder(sortOrder: String)

        /**
         * 显示滚动公告
         */
        fun showNotice(content: String)
    }

    interface Presenter : SmartListPresenter {
        /**
         * Takes no arguments, so the presenter must keep the current filter choices itself.
         */
        fun applyFilter()
    }
}
