/*
 * Defines the contract for the mixed search result list, where the view supplies the keyword and
 * optional circle id and handles scrolling to the top.
 */
package com.u17173.challenge.page.search.result.mix

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

/**
 * @Description: 搜索综合列表contract
 */
interface SearchMixListContract {

    interface View : SmartListView {

        fun getCircleId(): String?

        fun scrollToTop()

        fun smoothScrollToTop()

        fun getSearchKeyword(): String
    }

    interface Presenter : SmartListPresenter
}
