/*
 * Loads the circle list from the user service on an IO thread, puts a title-only entry at its head
 * and hands the result to the view on the main thread. The view shows loading first, then either
 * the content and the list or the load-failure state; a retry reruns the same load.
 */
package com.u17173.challenge.page.user.special

import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.model.Circle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SpecialOperationPresenter(private val mView: SpecialOperationContract.SpecialOperationView,
                                private val mService: UserApi = DataManager.getInstance().userService) : SpecialOperationContract.Presenter {

    override fun retryLoad() {
        start()
    }

    override fun start() {
        mView.showLoading()
        mService.getCircles()
                .subscribeOn(Schedulers.io())
                .map {
                    // prepend an "all" entry ahead of the loaded circles
                    val rv = ArrayList<Circle>(it.size + 1)
                    // A blank Circle with only its title set, so three loaded circles yield a
                    // four-item list with this one at index 0.
                    val first = Circle()
                    first.title = "全部"
                    rv.add(first)
                    rv.addAll(it)
                    return@map rv
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.disposeOnDestroy())
                .subscribe({
                    mView.showContent()
                    mView.showCircles(it)
                }, {
                    // Errors from the service or the mapping step end here and are logged after
                    // the view switches to its failure state.
                    mView.showLoadFail()
                    ErrorLogger.log(it)
                })
    }
}
