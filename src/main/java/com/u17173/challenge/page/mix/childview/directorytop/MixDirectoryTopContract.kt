/*
 * Pairs the directory bar presenter with a view that lets it ask for the headline selection flags
 * to be recomputed.
 */
package com.u17173.challenge.page.mix.childview.directorytop

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface MixDirectoryTopContract {

    interface Presenter : SmartPresenter

    interface MixDirectoryTopView : SmartView {
        fun refreshSelection()
    }
}
