/*
 * Declares how the tag-choosing index screen and its presenter talk. The presenter is a plain list
 * presenter, while the view adds access to its arguments, category display and callbacks for added
 * or removed tags.
 */
package com.u17173.challenge.page.publish.specialtag.index

import android.os.Bundle
import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView
import com.u17173.challenge.data.model.SpecialTagCategory

/**
 * 选择标签首页
 */
interface ChooseSpecialTagIndexContract {

    interface Presenter : SmartListPresenter

    interface ChooseSpecialTagIndexView : SmartListView {

        /**
         * Supplies circleId, challengeId and hasCategory, which the presenter reads in start.
         */
        fun getArguments(): Bundle?
        /**
         * 显示分类标签
         */
        fun showCategories(categories: List<SpecialTagCategory>?)

        /**
         * 添加标签
         */
        fun onTagAdded(specialTag: Any)

        /**
         * 移除标签
         */
        fun onTagRemoved(specialTag: Any)
    }

}
