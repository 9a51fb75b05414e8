/*
 * Turns a permission result into the next stream: if granted, it continues with the presenter's
 * save observable for the bitmap and file name, and if denied, it becomes an error observable.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.graphics.Bitmap

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class PermissionSaveMapper(private val presenter: FeedShareDialogPresenter, private val bitmap: Bitmap, private val fileName:String):Function<Boolean,Observable<String>> {
    override fun apply(u: Boolean): Observable<String> {
        return if (u) {
            presenter.createSaveObservable(bitmap, fileName)
        } else {
            // A denial is sent as an error so that downstream error consumers handle it.
            Observable.error(Throwable("权限申请失败"))
        }
    }

}
