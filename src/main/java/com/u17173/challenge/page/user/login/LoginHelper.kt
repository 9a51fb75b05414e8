/*
 * Shared login and logout steps used by the login consumers. onLoginSuccess copies a new Token
 * into token storage, the DataManager session, the passport manager, UserSession, the trackers and
 * the WebView cookie store. handleLoginResult and routeAfterLogin choose the next screen from the
 * user's profile and guide state. logout clears the same stores that onLoginSuccess fills, plus
 * follow counts, page cache and notifications. isGuideRequired combines the server count with a
 * per-user local flag.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.model.Token
import com.u17173.android.component.tracker.Tracker
import com.u17173.challenge.component.webview.WebViewManager
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.User
import com.u17173.challenge.page.user.UserPageCache
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.tracking.TrackingInitializer
import com.u17173.challenge.util.PushUtil
import com.u17173.passport.controller.TokenManager

import io.reactivex.Observable

class LoginHelper {

    companion object {

        /**
         * Follows the same three-way choice as handleLoginResult, except the last case opens the
         * main page directly instead of posting the "user_login" bus event.
         */
        private fun routeAfterLogin(user: User) {
            if (user.userProfileHasFilled) {
                if (isGuideRequired(user)) { //判断是否需要跳转到引导页
                    AppRouter.GuideSubscribeRouter.open()
                } else {
                    AppRouter.MainRouter.openAfterLogin(false)
                }

            } else {
                AppRouter.UserProfileRouter.open(true)
            }
        }

        /**
         * 处理登录后的业务逻辑。
         * 1. 保存 token 和 cookie
         * 2. 缓存用户信息
         * 3. 设置统计用的用户 id
         * 4. 设置 cookie 给 WebView
         */
        fun onLoginSuccess(token: Token, user: User) {
            // 存储 token
            TokenManager.getInstance().storeToken(token).subscribe()
            // 存储 cookie
            val setCookie = token.cookie
            // The same cookie string also goes to WebViewManager below, so native requests and web
            // pages share one session.
            DataManager.getInstance().sessionToken = setCookie
            // 设置 passport token
            PassportDataManager.getInstance().token = token
            // 缓存用户信息
            UserSession.update(token, user)
            // The login account id is set on every login. The register account id is set only when
            // the server marks the user as recently created.
            Tracker.getInstance().setUserId(user.id)
            //设置统计注册用户的用户ID
            if (user.wasRecentlyCreated) {
                TrackingInitializer.setRegisterAccountId(user.id)
            }
            //设置统计登录用户的用户ID
            TrackingInitializer.setLoginAccountId(user.id)
            // 设置 cookie 给 WebView
            WebViewManager.getInstance().setCookie(setCookie)
        }

        /**
         * If the profile is not filled, it opens the profile page. If the profile is filled and
         * the guide is required, it opens the subscribe guide. Otherwise it posts "user_login"
         * with false on the bus.
         */
        fun handleLoginResult(user: User) {
            if (user.userProfileHasFilled) {
                if (isGuideRequired(user)) {
                    AppRouter.GuideSubscribeRouter.open()
                } else {
                    SmartBus.get().post("user_login", false)
                }
            } else {
                AppRouter.UserProfileRouter.open(true)
            }
        }

        fun fetchCurrentUser(): Observable<User> {
            // Returns the Observable without subscribing. The caller's chain decides the thread
            // and when the request runs.
            return DataManager.getInstance().userApi.getCurrentUser()
        }

        /**
         * Logging out has to clear every store that onLoginSuccess wrote, plus caches and
         * notifications, so that no data from the previous user survives.
         */
        fun logout() {
            // 清理 follow 数缓存
            UserSession.FollowCounter.reset()
            // 清理 token
            TokenManager.getInstance().clearToken()
            // 清理 Session
            DataManager.getInstance().clearSession()
            // 清理 passport info
            PassportDataManager.getInstance().clear()
            // 清理缓存的个人页面
            UserPageCache.instance.clear()
            // 清空 WebView 缓存
            WebViewManager.getInstance().clear()
            // 清除消息通知栏
            PushUtil.cancelAllNotifications()
            // Tracker logout comes last, after all local state is cleared.
            Tracker.getInstance().logout()

        }

        fun isGuideRequired(user: User): Boolean {
            // Reads a per-user flag that defaults to false when it has never been written.
            val isCompleteGuideCircle = Smart.getApp().getConfig()
                    .getUserConfig(user.id)
                    .readBoolean("is_complete_guide_circle", false)
            // Returns true only for a user with no subscribed circles who has not completed the
            // guide. For example, count 0 with the flag false gives true, while count 3 gives
            // false whatever the flag says.
            return user.subscribedCircleCount == 0 && !isCompleteGuideCircle
        }


    }

}
