/*
 * Contract for achievement data as RxJava Observables; two of its three lists are untyped
 * List<Any>.
 */
package com.u17173.challenge.data

import com.u17173.challenge.data.viewmodel.AchieveDialogVm

import io.reactivex.Observable

/**
 * 成就服务 (AchieveRepositoryImpl)
 */
interface AchieveService {

    fun getMyAchieves(): Observable<List<Any>>

    /** 未读成就 */
    fun getAchieves(): Observable<List<AchieveDialogVm>>

    fun getUserAchieves(uid: String?): Observable<List<Any>>
}
