/*
 * Defines the contract for the user search result list, where the view supplies the keyword and
 * optional circle id and handles scrolling to the top.
 */
package com.u17173.challenge.page.search.result.user

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

/**
 * @Description: 搜索用户列表contract
 */
interface SearchUserListContract {

    interface View : SmartListView {

        fun getCircleId(): String?

        fun scrollToTop()

        fun smoothScrollToTop()

        fun getSearchKeyword(): String
    }

    interface Presenter : SmartListPresenter
}
