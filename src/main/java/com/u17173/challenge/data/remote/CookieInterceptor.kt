/*
 * OkHttp interceptor that adds User-Agent, Cookie, X-TR-USER-ID and X-TR-PV-ID headers to each
 * outgoing request and remembers the latest Set-Cookie from each response. The login cookie comes
 * from updateCookie or TokenCookieConsumer and is removed by clear. It is joined with the last
 * Set-Cookie into combinedCookie, which stays cached until either part changes. The user agent and
 * the user id are each read once and then reused on later requests.
 */
package com.u17173.challenge.data.remote

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Base64
import com.evnolin.android.arch.base.app.Smart
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.passport.controller.TokenManager
import kotlin.jvm.internal.Ref
import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor : Interceptor {

  internal var cookie: String? = null

  private var setCookieHeader: String? = null

  private var cachedCookie: String? = null

  private var userAgent: String? = null

  /**
   * Builds "cookie; setCookie" lazily, or just cookie when no Set-Cookie has been seen. For
   * example, "a=1" and "b=2" give "a=1; b=2". Every writer of either part must reset cachedCookie
   * to null.
   */
  val combinedCookie: String?
    get() {
      if (cachedCookie == null) {
        cachedCookie = if (setCookieHeader != null) "$cookie; $setCookieHeader" else cookie
      }
      return cachedCookie
    }

  private var userId: String? = null


  /**
   * 解析用户 Id
   *
   * cookie 用 | 分割，第 4 段 Base64 解码后再用 | 分割，第 1 段中 : 之后的部分即为用户 id
   */
  fun parseUserId(): String = cookie!!
      .split("\\|".toRegex())
      .dropLastWhile { it.isEmpty() }
      .toTypedArray()[3]
      .run { Base64.decode(this, Base64.DEFAULT).toString(Charsets.UTF_8) }
      .split("\\|".toRegex())
      .dropLastWhile { it.isEmpty() }
      .toTypedArray()[0]
      .run { substring(indexOf(":") + 1) }

  @SuppressLint("CheckResult")
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    // 请求接口默认加 User-Agent
    if (userAgent == null) {
      userAgent = Smart.getApp().config.runtimeConfig!!.getString("user_agent", null)
    }

    val builder = request.newBuilder()
    // 设置 User-Agent
    userAgent?.let { builder.addHeader("User-Agent", it) }

    val cookieRef = Ref.ObjectRef<String?>()
    cookieRef.element = combinedCookie
    // 如果拦截器中没有取到 cookie, 那么尝试直接从 TokenManager 中取一次
    if (TextUtils.isEmpty(cookieRef.element)) {
      // Fallback when no cookie is cached: the token is loaded and the consumer fills cookieRef.
      // Only a synchronous emission reaches the check below; a later one leaves this request
      // without a Cookie. Errors are ignored.
      TokenManager.getInstance().loadToken().subscribe(TokenCookieConsumer(this, cookieRef), IgnoreErrorConsumer)
    }
    // 设置 cookie
    if (!TextUtils.isEmpty(cookieRef.element)) {
      builder.addHeader("Cookie", cookieRef.element!!)
    }

    // 设置 X-TR-USER-ID
    if (userId == null && !TextUtils.isEmpty(cookie)) {
      userId = parseUserId()
    }
    if (userId != null) {
      builder.addHeader("X-TR-USER-ID", userId!!)
    }

    // 设置 X-TR-PV-ID
    SmartTracker.getInstance().session?.let {
      builder.addHeader("X-TR-PV-ID", it)
    }

    val response = chain.proceed(builder.build())
    // 收到新的 Set-Cookie 时刷新合并后的 cookie
    response.header("Set-Cookie")?.let {
      // Only a changed Set-Cookie resets and rebuilds the cached combination.
      if (it != setCookieHeader) {
        setCookieHeader = it
        cachedCookie = null
        cachedCookie = combinedCookie
      }
    }
    return response
  }


  fun clear() {
    cookie = null
    setCookieHeader = null
    cachedCookie = null
    userId = null
  }

  fun updateCookie(cookie: String) {
    this.cookie = cookie
    cachedCookie = null
  }
}
