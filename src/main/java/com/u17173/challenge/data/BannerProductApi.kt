/*
 * Declares the reactive call that emits the list of banner product view models.
 */
package com.u17173.challenge.data

import com.u17173.challenge.data.viewmodel.BannerProductVm

import io.reactivex.Observable

interface BannerProductApi {

    fun getBannerProducts(): Observable<List<BannerProductVm>>
}
