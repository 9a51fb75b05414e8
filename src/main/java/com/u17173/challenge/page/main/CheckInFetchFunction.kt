/*
 * Turns each Long tick into a check-in info request, which is made only while the user's check-in
 * is unfinished and MainActivity is the resumed activity.
 */
package com.u17173.challenge.page.main

import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.page.user.UserSession
import io.reactivex.Observable
import io.reactivex.functions.Function

class CheckInFetchFunction(val presenter: MainPresenter) : Function<Long, Observable<*>?> {

    override fun apply(it: Long): Observable<*>? {
        val currentUser = UserSession.currentUser()
        val existCheckIn = currentUser?.checkIn != null

        return if(existCheckIn){
            // 如果未签过到，则去请求
            if(!currentUser!!.checkIn!!.hasFinished){
                val activity =
                    Smart.getApp().currentResumedActivity
                // A null activity maps to an empty name, which never equals MainActivity's class
                // name, so no request is made.
                if((activity?.javaClass?.name ?: "") == MainActivity::class.java.name){
                    return presenter.userService.getCheckInInfo()
                }
            }

            Observable.just(-1)
        } else{
            // With no current user or no check-in record, null is returned instead of an
            // Observable.
            null
        }
    }
}
