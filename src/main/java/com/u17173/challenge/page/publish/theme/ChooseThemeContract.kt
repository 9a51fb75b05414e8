/*
 * Pairs the theme picker's view, which can show a list of rows, with its presenter.
 */
package com.u17173.challenge.page.publish.theme

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView

interface ChooseThemeContract {
    interface ChooseThemeView : SmartStateView {
        fun showItems(list: List<Any>)
    }

    interface Presenter : SmartStatePresenter
}
