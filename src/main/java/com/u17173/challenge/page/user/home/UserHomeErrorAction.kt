/*
 * Error consumer for the user load. It logs the throwable and shows the load-fail page only when
 * no user has been stored yet. It always stops the refresh indicator.
 */
package com.u17173.challenge.page.user.home

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 用户主页：用户加载失败，首次加载显示失败页
 */
internal class UserHomeErrorAction(private val presenter: UserHomePresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
        if (presenter.user == null) {
            presenter.mView.showLoadFail()
        }
        presenter.mView.setRefreshing(false)
    }
}
