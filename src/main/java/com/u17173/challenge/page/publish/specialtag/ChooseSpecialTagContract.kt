/*
 * Pairs the tag-choosing view with a presenter that adds nothing to SmartStatePresenter. The view
 * takes tags as Any and switches fragments by string tags.
 */
package com.u17173.challenge.page.publish.specialtag

import androidx.fragment.app.Fragment
import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView

interface ChooseSpecialTagContract {

    interface Presenter : SmartStatePresenter

    interface ChooseSpecialTagView : SmartStateView {

        /**
         * Implementations receive the bus payload unchanged and must cast it themselves.
         */
        fun addTag(specialTag: Any)

        fun removeTag(specialTag: Any)

        fun showIndexFragment()

        fun showSearchFragment()

        fun hasFragment(tag: String): Boolean

        fun addFragment(tag: String, fragment: Fragment)

        fun hideFragment(tag: String)

        fun showFragment(tag: String)

    }

}
