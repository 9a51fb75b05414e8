/*
 * Fetches achievement lists through one Retrofit API and turns each response into view-ready
 * lists. Each public method starts from an API observable and chains two map steps: the first
 * unwraps or converts the response, and the second builds the list. The steps must stay in this
 * order because each one takes the type the step before it emits.
 */
package com.u17173.challenge.data.remote

import com.evnolin.android.arch.data.Retrofit2Creater
import com.u17173.challenge.base.report.CrashReporter
import com.u17173.challenge.data.AchieveService
import com.u17173.challenge.data.enumtype.ServerEnvironment
import com.u17173.challenge.data.viewmodel.AchieveDialogVm
import io.reactivex.Observable
import okhttp3.Interceptor

class AchieveRepositoryImpl(platform: ServerEnvironment, intercept: Interceptor)
  : AchieveService {

  private val achieveApi: AchievementApi

  init {
    // Built once per instance from the environment's baseUrl and the given interceptor. Logging
    // follows the crash reporter's flag as read at construction.
    achieveApi = Retrofit2Creater.Builder(platform.baseUrl)
      .timeoutConfig(
        Retrofit2Creater.TimeoutConfig(
          10000,
          10000,
          10000
        )
      )
      .addInterceptor(intercept)
      .isLogEnable(CrashReporter.getInstance().isLogEnabled())
      .build(AchievementApi::class.java)
  }

  override fun getMyAchieves(): Observable<List<Any>> {
    return achieveApi.mineAchievements
      .map(AchieveHomeMineMapper)
      .map(AchieveHomeMineListMapper)
  }

  override fun getAchieves(): Observable<List<AchieveDialogVm>> {
    return achieveApi.unreadAchievements
      .map(AchieveDataUnwrapper)
      .map(AchieveDialogMapper)
  }

  override fun getUserAchieves(uid: String?): Observable<List<Any>> {
    return achieveApi.getOtherAchievements(uid)
      .map(AchieveHomeOtherMapper)
      .map(AchieveHomeOtherListMapper)
  }
}
