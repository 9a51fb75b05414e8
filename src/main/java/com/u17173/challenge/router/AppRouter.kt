/*
 * Gathers the app's navigation entry points as companion objects nested in marker interfaces, so
 * callers write calls like FeedRouter.openFeed(id) without creating any object. Most navigators
 * build an ARouter postcard from a path constant, attach extras under key constants that the
 * target page must read back with the same strings, and call navigation(); a few start an Activity
 * through a plain Intent or hand a relative URL to the web page navigator. Several entry points
 * first stop the shared player, or check for an empty id, an emulator or a publish in progress and
 * show a toast instead of navigating. ActionRouter maps a type string onto one of these calls, and
 * AppRestarter relaunches the splash screen and ends the process.
 */
package com.u17173.challenge.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.component.gallery.GalleryActivity
import com.evnolin.android.component.gallery.model.GalleryVm
import com.evnolin.android.component.passport.data.model.ThirdInfo
import com.evnolin.android.component.passport.data.model.Token
import com.evnolin.android.component.passport.data.model.User
import com.evnolin.android.player.PlayerManager
import com.evnolin.android.player.VideoModel
import com.evnolin.android.player.util.EmulatorUtils
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.publish.PublishManager
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.AchieveVm
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.splash.SplashActivity
import com.u17173.challenge.util.trackClick

/**
 * Holds no members of its own apart from the AppRestarter companion; each nested interface exists
 * only to give its companion object a readable qualified name.
 */
interface AppRouter {

    // <editor-fold desc="App Routers">

    interface MainRouter {

        /**
         * Entry points to the main page: start uses an explicit Intent and so needs an Activity,
         * while the other three route by PATH and can be called without one.
         */
        companion object MainNavigator {
            // 常量
            const val PATH = "/page/main"
            /**
             * This key is written to the app's runtime config, not to the route, so the main page
             * must read it from that config rather than from its intent extras.
             */
            const val KEY_IS_FIRST_LOGIN = "is_first_login"
            /**
             * Int extra read by the main page to choose a fragment; openFragment sends 0 when no
             * type is given.
             */
            const val KEY_FRAGMENT_TYPE = "nav_to_main_fragment_type"

            // 启动页
            fun start(activity: Activity) {
                // An explicit Intent to MainActivity bypasses the route table and carries no
                // extras, unlike the PATH-based methods below.
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
            }

            // 切换 Fragment
            fun openFragment(fragmentType: Int = 0) {
                // Every call carries the fragment type, so the main page always receives a value
                // under KEY_FRAGMENT_TYPE, 0 by default.
                ARouter.getInstance()
                    .build(PATH)
                    .withInt(KEY_FRAGMENT_TYPE, fragmentType)
                    .navigation()
            }

            // 登录之后到首页
            fun openAfterLogin(isFirstLogin: Boolean) {
                // The flag is stored before navigation so it is already set when the main page
                // starts; the route itself carries no extras.
                Smart.getApp().config.runtimeConfig.putBoolean(KEY_IS_FIRST_LOGIN, isFirstLogin)
                ARouter.getInstance()
                    .build(PATH)
                    .navigation()
            }

            // 打开Fragment 来自系统通知
            fun openFromNotification() {
                // Same pattern as openAfterLogin, but with a literal key that has no constant
                // here, so any reader of the flag must spell the string exactly the same way.
                Smart.getApp().config.runtimeConfig.putBoolean("key_is_from_notification", true)
                ARouter.getInstance()
                    .build(PATH)
                    .navigation()
            }
        }
    }

    interface GalleryRouter {

        /**
         * Opens the gallery through an explicit Intent, so it needs the calling Activity.
         */
        companion object GalleryNavigator {
            fun start(activity: Activity, galleryVm: GalleryVm) {
                val intent = Intent(activity, GalleryActivity::class.java)
                // The gallery page has to read its model back under this literal key.
                intent.putExtra("gallery", galleryVm)
                activity.startActivity(intent)
                // 不使用切换动画
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="User Routers">
    interface LoginRouter {

        /**
         * Two overloads share PATH: open() sends no input type, so the login page falls back to
         * whatever default it reads for KEY_INPUT_TYPE.
         */
        companion object LoginNavigator {

            // 常量
            const val PATH = "/page/user/login"
            /**
             * Int extra set only by the open(inputType) overload.
             */
            const val KEY_INPUT_TYPE = "login_input_type"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }

            /**
             * Same route as open(), plus the input type for the login page to read.
             */
            fun open(inputType: Int) {
                ARouter.getInstance()
                        .build(PATH)
                        .withInt(KEY_INPUT_TYPE, inputType)
                        .navigation()
            }
        }
    }

    interface PrivacyRouter {

        /**
         * Has no page of its own; it loads a help page through LinkRoute.
         */
        companion object PrivacyNavigator {
            fun open() {
                // The relative path is appended to the environment's web base URL by
                // openWebWithBaseUrl.
                LinkRoute.openWebWithBaseUrl("/help/privacy-and-terms")
            }
        }
    }

    interface ChallengeRoutes {

        /**
         * Opens a challenge topic page or a trailer page; open and navigate are aliases of
         * openTopic.
         */
        companion object ChallengeRoute {

            const val PATH = "/page/challenge/topic"
            /**
             * String extra holding the challenge id that the topic page reads.
             */
            const val KEY_ID = "id"

            // 打开某个玩点详情
            fun openTopic(challengeId: String, position: String = "") {
                // The player is stopped before the tracking event and the route, as openMix,
                // openFeed, openUserHome, openCircle and others also do before leaving the current
                // page.
                PlayerManager.stopPlayer()
                // Tracks a click with the caller's position (empty by default), the simple class
                // name of the resumed Activity and the challenge id; the !! throws a
                // NullPointerException when no Activity is resumed, so this must be called from a
                // page in the foreground.
                SmartTracker.getInstance().trackClick("主题点击", mapOf(
                        "position" to position,
                        "page" to Smart.getApp().currentResumedActivity!!.javaClass.simpleName,
                        "challengeId" to challengeId))
                // Uses a literal equal to PATH, so a change to PATH must be made here too.
                ARouter.getInstance()
                        .build("/page/challenge/topic")
                        .withString(KEY_ID, challengeId)
                        .navigation()
            }

            /**
             * Forwards with an empty position, so the tracked event carries position "".
             */
            fun open(challengeId: String) = openTopic(challengeId)

            /**
             * Same as open: empty tracking position, player stopped, then the topic route.
             */
            fun navigate(challengeId: String) = openTopic(challengeId)

            // 打开挑战预告(未开始的挑战)
            fun openTrailer(trailer: com.u17173.challenge.data.model.ChallengeTrailer) {
                // Unlike openTopic this neither stops the player nor tracks anything; the trailer
                // is sent whole as a Parcelable under a literal key.
                ARouter.getInstance()
                        .build("/page/challenge/trailer")
                        .withParcelable("CHALLENGE_TRAILER", trailer)
                        .navigation()
            }
        }
    }

    interface HotDiscussionRouter {

        /**
         * Opens the hot discussion page with no extras.
         */
        companion object HotDiscussionNavigator {

            const val PATH = "/page/challenge/hotDiscussion"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface HighPointRouter {

        /**
         * Opens the high point page with no extras.
         */
        companion object HighPointNavigator {

            const val PATH = "/page/challenge/highPoint"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface PointRouter {

        /**
         * Loads a help page through the web view rather than a native route.
         */
        companion object PointNavigator {
            fun open() {
                // Relative path, completed with the environment's web base URL.
                LinkRoute.openWebWithBaseUrl("/help/store/what-is-point")
            }
        }
    }

    interface ChallengeRouter {

        /**
         * Opens a mix detail page, either at its top or positioned at a given reply.
         */
        companion object MixNavigator {

            const val PATH = "/page/mixDetail"
            /**
             * String extra holding the mix id read by the mix detail page.
             */
            const val KEY_MIX_ID = "mix_id"

            // 打开某个收藏
            fun openMix(mixId: String?) {
                // TextUtils.isEmpty is true for both null and "", so a missing id shows the
                // removed toast and returns before the player is stopped.
                if (TextUtils.isEmpty(mixId)) {
                    ToastHelper.show(ResourceHelper.getString(R.string.mix_has_be_removed))
                    return
                }
                // Reached only with a non-empty id.
                PlayerManager.stopPlayer()
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_MIX_ID, mixId)
                        .navigation()
            }

            // 打开某个收藏 按指定回复定位
            fun openMixReply(mixId: String?, replyId: String?) {
                // Same guard as openMix: null or "" shows the removed toast and nothing else
                // happens.
                if (TextUtils.isEmpty(mixId)) {
                    ToastHelper.show(ResourceHelper.getString(R.string.mix_has_be_removed))
                    return
                }
                PlayerManager.stopPlayer()
                // replyId is not checked and may be forwarded as null; "specific_reply" is the
                // same location value FeedNavigator sends for its reply positioning.
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_MIX_ID, mixId)
                        .withString("reply_id", replyId)
                        .withString("location_type", "specific_reply")
                        .navigation()
            }
        }
    }

    interface FeedRouter {

        /**
         * Opens the feed detail page; KEY_LOCATION_TYPE tells that page where to position:
         * "feed_top", "reply_list_top" or "specific_reply", depending on the method used.
         */
        companion object FeedNavigator {

            const val PATH = "/page/feedDetail"
            const val KEY_FEED_ID = "feed_id"
            const val KEY_LOCATION_TYPE = "location_type"
            /**
             * String extra set only by openFeedReply.
             */
            const val KEY_REPLY_ID = "reply_id"

            // 打开某个动态(列表页置顶)
            fun openFeed(feedId: String?) {
                // Null or empty ids show the removed toast and return without stopping the player.
                if (TextUtils.isEmpty(feedId)) {
                    ToastHelper.show(ResourceHelper.getString(R.string.post_has_be_removed))
                    return
                }
                PlayerManager.stopPlayer()
                ARouter.getInstance()
                    .build(PATH)
                    .withString(KEY_FEED_ID, feedId)
                    .withString(KEY_LOCATION_TYPE, "feed_top")
                    .navigation()
            }

            // 打开动态(回复列表第一条置顶)
            fun openFeedReplyList(feedId: String) {
                // feedId is non-null here, so this guard only catches "".
                if (TextUtils.isEmpty(feedId)) {
                    ToastHelper.show(ResourceHelper.getString(R.string.post_has_be_removed))
                    return
                }
                // From here on the flow matches openFeed; only the location value differs.
                PlayerManager.stopPlayer()
                ARouter.getInstance()
                    .build(PATH)
                    .withString(KEY_FEED_ID, feedId)
                    .withString(KEY_LOCATION_TYPE, "reply_list_top")
                    .navigation()
            }

            // 打开某个动态 定位到指定回复
            fun openFeedReply(feedId: String, replyId: String?) {
                // Only "" can reach this branch, since feedId is non-null.
                if (TextUtils.isEmpty(feedId)) {
                    ToastHelper.show(ResourceHelper.getString(R.string.post_has_be_removed))
                    return
                }
                PlayerManager.stopPlayer()
                // replyId may be null and is forwarded as is.
                ARouter.getInstance()
                    .build(PATH)
                    .withString(KEY_FEED_ID, feedId)
                    .withString(KEY_REPLY_ID, replyId)
                    .withString(KEY_LOCATION_TYPE, "specific_reply")
                    .navigation()
            }

            // 打开某个动态的助力用户列表
            fun openAssistUsers(feedId: String?) {
                // Unlike the other feed methods, an empty id returns silently with no toast, and
                // the player is not stopped.
                if (TextUtils.isEmpty(feedId)) return
                // Reuses KEY_FEED_ID on a separate route; the assist users page must read the same
                // key.
                ARouter.getInstance()
                    .build("/page/assistUsers")
                    .withString(KEY_FEED_ID, feedId)
                    .navigation()
            }
        }
    }

    // 打开回复的回复列表
    interface ReplyRouter {

        /**
         * Opens the reply detail page, positioned on the reply itself or on one of its comments.
         */
        companion object ReplyNavigator {

            /**
             * Shares the "reply_id" and "location_type" strings with the feed and mix navigators,
             * though it routes to its own page.
             */
            const val PATH = "/page/replyDetail"
            const val KEY_REPLY_ID = "reply_id" // 回复ID
            const val KEY_COMMENT_ID = "comment_id" // 回复回复ID
            const val KEY_LOCATION_TYPE = "location_type"
            // 是否来自动态详情
            const val KEY_FROM_FEED_DETAIL = "is_from_feed_detail"

            // 打开插件回复列表(回复置顶)
            fun openReply(replyId: String) {
                // Sends no KEY_FROM_FEED_DETAIL, so the reply page sees whatever default it uses
                // for that flag.
                ARouter.getInstance()
                    .build(PATH)
                    .withString(KEY_REPLY_ID, replyId)
                    .withString(KEY_LOCATION_TYPE, "reply_top")
                    .navigation()
            }

            // 打开插件回复列表(回复置顶)
            fun openReplyFromFeed(replyId: String) {
                // Same extras as openReply, plus the flag set to true.
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_REPLY_ID, replyId)
                        .withString(KEY_LOCATION_TYPE, "reply_top")
                        .withBoolean(KEY_FROM_FEED_DETAIL, true)
                        .navigation()
            }

            // 打开插件回复列表(指定回复回复)
            fun openComment(replyId: String, commentId: String) {
                // Both ids are non-null; "specific_comment" asks the page to position on
                // commentId.
                ARouter.getInstance()
                    .build(PATH)
                    .withString(KEY_REPLY_ID, replyId)
                    .withString(KEY_COMMENT_ID, commentId)
                    .withString(KEY_LOCATION_TYPE, "specific_comment")
                    .navigation()
            }
        }
    }

    interface VideoRouter {

        /**
         * Opens the in-app video page.
         */
        companion object VideoNavigator {

            const val PATH = "/page/challenge/video"
            /**
             * Parcelable extra holding the VideoModel that the video page reads.
             */
            const val KEY_VIDEO_MODEL = "PARAM_VIDEOMODEL"

            fun openVideo(videoModel: VideoModel) {
                // On an emulator this shows a toast and returns, so the video route is never
                // opened there.
                if (EmulatorUtils.isEmulator()) {
                    ToastHelper.show("抱歉,模拟器暂不支持视频播放")
                    return
                }
                // The whole VideoModel is sent as a Parcelable, so it must stay Parcelable.
                ARouter.getInstance()
                        .build(PATH)
                        .withParcelable(KEY_VIDEO_MODEL, videoModel)
                        .navigation()
            }
        }
    }

    interface PublishRouter {

        /**
         * Opens the publish page; both entry points refuse while PublishManager reports a publish
         * in progress.
         */
        companion object PublishNavigator {

            // 常量
            const val PATH = "/page/publish/create"
            /**
             * Set only by openChallenge.
             */
            const val KEY_CHALLENGE_ID = "PARAM_CHALLENGE_ID"
            /**
             * Same string as PublishSpecialTagRouter's and CircleRouter's KEY_CIRCLE_ID.
             */
            const val KEY_CIRCLE_ID = "PARAM_CIRCLE_ID"
            /**
             * Carries a fixed label naming where the publish started; each of the three labels is
             * written by one branch below.
             */
            const val KEY_FROM = "PARAM_FROM"

            fun openChallenge(challengeId: String) {
                // Only one publish at a time: while one runs, the caller gets a toast and nothing
                // is opened.
                if (PublishManager.isPublishing()) {
                    ToastHelper.show("正在发布其他动态")
                    return
                }
                // A challenge publish sends the challenge id and its source label but no circle
                // id.
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_CHALLENGE_ID, challengeId)
                        .withString(KEY_FROM, "挑战页")
                        .navigation()
            }

            /**
             * @param circleId 指定圈子
             * @param fromHome 是否是从首页过来
             */
            fun openPublish(circleId: String? = null, fromHome: Boolean = false) {
                // Same guard as openChallenge, with a different message.
                if (PublishManager.isPublishing()) {
                    ToastHelper.show("动态发布中，请稍后")
                    return
                }
                // Three outcomes: with no circle the picker opens first; with a circle, fromHome
                // chooses between the two labels. For example openPublish("42", true) opens PATH
                // with circle id "42" and the home label.
                if (circleId != null) {
                    if (fromHome) {
                        ARouter.getInstance()
                                .build(PATH)
                                .withString(KEY_CIRCLE_ID, circleId)
                                .withString(KEY_FROM, "首页")
                                .navigation()
                    } else {
                        ARouter.getInstance()
                                .build(PATH)
                                .withString(KEY_CIRCLE_ID, circleId)
                                .withString(KEY_FROM, "圈子页")
                                .navigation()
                    }
                } else {
                    // The circle picker route carries no extras, so no source label is sent in
                    // this case.
                    PickCircleRouter.open()
                }
            }
        }
    }

    /** Name the circle page's publish button calls the publish navigator by. */
    interface PublishRoutes {

        /**
         * Unnamed companion, reached as PublishRoutes.navigateToPublish.
         */
        companion object {
            /**
             * fromHome falls back to false, so a non-null circle gets the circle page label and
             * null goes to the circle picker.
             */
            fun navigateToPublish(circleId: String?) = PublishRouter.openPublish(circleId)
        }
    }

    interface UserProfileRouter {

        /**
         * Opens the user profile page, either for filling in or for viewing it.
         */
        companion object UserProfileNavigator {

            // 常量
            const val PATH = "/page/userProfile"
            const val KEY_IS_FILL_PROFILE = "is_fill_profile"

            fun open(isFillProfile: Boolean) {
                // Player stopped before the route, as in the other navigators that leave a video
                // page.
                PlayerManager.stopPlayer()
                ARouter.getInstance()
                        .build(PATH)
                        .withBoolean(KEY_IS_FILL_PROFILE, isFillProfile)
                        .navigation()
            }
        }
    }

    interface UserRouter {

        /**
         * Opens a user's home page by user id.
         */
        companion object UserNavigator {

            // 常量
            const val PATH = "/page/user/home"
            const val KEY_USER_ID = "user_id"

            // 打开某个用户的个人中心
            fun openUserHome(userId: String) {
                // The player is stopped first, then the user id is sent as a String extra.
                PlayerManager.stopPlayer()
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_USER_ID, userId)
                        .navigation()
            }
        }
    }

    interface PublishSpecialTagRouter {

        /**
         * Opens the special tag chooser for a circle, carrying the tag ids already chosen.
         */
        companion object SpecialTagNavigator {
            const val PATH = "/page/publish/specialtag/publishSpecialTag"
            const val KEY_SPECIAL_CHOOSE = "PARAM_SPECIAL_CHOOSE"
            const val KEY_CIRCLE_ID = "PARAM_CIRCLE_ID"

            /**
             * The list is sent as a String ArrayList, so callers must pass an ArrayList rather
             * than any List.
             */
            fun openSpecialTag(circleId: String, specialTagIds: ArrayList<String>) {
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_CIRCLE_ID, circleId)
                        .withStringArrayList(KEY_SPECIAL_CHOOSE, specialTagIds)
                        .navigation()
            }
        }
    }

    interface PublishSuccessRouter {

        /**
         * Picks one of two success pages; the id goes under KEY_CHALLENGE_ID in both cases.
         */
        companion object PublishSuccessNavigator {
            const val PATH_CHALLENGE = "/page/publish/create/publishChallengeSuccess"
            const val PATH_DYNAMIC = "/page/publish/create/publishDynamicSuccess"
            const val KEY_CHALLENGE_ID = "PARAM_CHALLENGE_ID"
            const val KEY_PUBLISH_ID = "PARAM_PUBLISH_ID"

            /** 发布成功后选心情：主题帖带主题 id，动态带圈子 id */
            fun open(themeId: String?, circleId: String?, publishId: String) {
                // A non-null themeId chooses PATH_CHALLENGE and is sent; otherwise PATH_DYNAMIC is
                // used with circleId. For example open(null, "c1", "p9") opens PATH_DYNAMIC with
                // "c1" and "p9"; with both ids null, null is sent.
                ARouter.getInstance()
                        .build(if (themeId != null) PATH_CHALLENGE else PATH_DYNAMIC)
                        .withString(KEY_CHALLENGE_ID, themeId ?: circleId)
                        .withString(KEY_PUBLISH_ID, publishId)
                        .navigation()
            }
        }
    }

    interface PickCircleRouter {

        companion object PickCircleNavigator {
            /**
             * Reached directly or from openPublish when no circle id is given.
             */
            const val PATH = "/page/publish/create/pickCircle"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface ChooseThemeRouter {

        /**
         * Opens the theme chooser for a circle, sending its id and name.
         */
        companion object ChooseThemeNavigator {
            const val PATH = "/page/publish/create/chooseTheme"
            const val KEY_CIRCLE_ID = "PARAM_CIRCLE_ID"
            const val KEY_CIRCLE_NAME = "PARAM_CIRCLE_NAME"

            fun openChooseTheme(circleId: String, circleName: String) {
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_CIRCLE_ID, circleId)
                        .withString(KEY_CIRCLE_NAME, circleName)
                        .navigation()
            }
        }
    }

    interface CircleRouter {

        /**
         * Opens a circle detail page; the VALUE_ constants are the values accepted for
         * KEY_CIRCLE_TAB.
         */
        companion object CircleNavigator {

            // 常量
            const val PATH = "/page/circle/detail"
            const val KEY_CIRCLE_ID = "PARAM_CIRCLE_ID"
            const val KEY_CIRCLE_TAB = "PARAM_CIRCLE_TAB"
            const val VALUE_DYNAMIC = "PARAM_VALUE_DYNAMIC"
            const val VALUE_CHALLENGE = "PARAM_VALUE_CHALLENGE"
            const val VALUE_HAND_PICK = "PARAM_VALUE_HAND_PICK"
            const val KEY_TAG_ID = "PARAM_VALUE_TAG_ID"
            const val KEY_TAG_TYPE = "PARAM_VALUE_TAG_TYPE"

            /**
             * @param circleId 圈子 id
             */
            fun openCircle(circleId: String?, tab: String? = VALUE_DYNAMIC, tagId: String = "", tagType: Int = -1) {
                // All four extras are always sent, with the defaults VALUE_DYNAMIC, "" and -1
                // filling in; an explicit null tab or circleId is forwarded as null, since nothing
                // here checks for empty ids.
                PlayerManager.stopPlayer()
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_CIRCLE_ID, circleId)
                        .withString(KEY_CIRCLE_TAB, tab)
                        .withString(KEY_TAG_ID, tagId)
                        .withInt(KEY_TAG_TYPE, tagType)
                        .navigation()
            }
        }
    }

    interface CircleManageRouter {

        /**
         * Opens the circle management page with no extras.
         */
        companion object CircleManageNavigator {

            // 常量
            const val PATH = "/page/circle/manage"

            // 跳转
            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface LinkRoute {

        /**
         * Opens the web view page; the other help navigators reach it through openWebWithBaseUrl.
         */
        companion object LinkRouteHelper {

            const val PATH = "/page/WebViewPage"
            const val KEY_URL = "url"
            const val KEY_ENABLE_SHARE = "enable_share"

            /**
             * Sharing is off unless the caller asks for it; the URL is sent unchanged.
             */
            fun openWeb(url: String, enableShare: Boolean = false) {
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_URL, url)
                        .withBoolean(KEY_ENABLE_SHARE, enableShare)
                        .navigation()
            }

            fun openWebWithBaseUrl(url: String, enableShare: Boolean = false) {
                // The base URL is read on every call, so a change of environment takes effect on
                // the next call.
                val baseUrl = DataManager.getInstance().environment.webBaseUrl
                // Plain concatenation: each relative path in this file starts with "/", so the
                // joined URL is well formed only when webBaseUrl has no trailing slash.
                openWeb(baseUrl + url, enableShare)
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Settings Routers">
    interface SettingsRouter {

        /**
         * Opens the settings page with no extras.
         */
        companion object SettingsNavigator {

            const val PATH = "/page/user/settings"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface EditProfileRouter {

        /**
         * Opens the profile editing page with no extras.
         */
        companion object EditProfileNavigator {

            const val PATH = "/page/user/modify_profile"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface AccountManagerRouter {

        /**
         * Opens the account manager page with no extras.
         */
        companion object AccountManagerNavigator {

            const val PATH = "/page/user/account_manager"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface AccountRouter {

        /**
         * Both methods route to the same mobile verification page and differ only in the KEY_TYPE
         * value: openVerify sends TYPE_1 and openVerifyNew sends TYPE_2.
         */
        companion object MobileNavigator {

            const val PATH = "/page/user/mobile_verification"

            // 常量
            const val KEY_TYPE = "type"
            const val TYPE_1 = 1
            const val TYPE_2 = 2
            // 参数
            const val KEY_USER = "user"

            /**
             * Takes the passport User imported at the top, unlike BindNavigator, which takes the
             * app's own User model.
             */
            fun openVerify(user: User) {
                ARouter.getInstance()
                        .build(PATH)
                        .withInt(KEY_TYPE, TYPE_1)
                        .withParcelable(KEY_USER, user)
                        .navigation()
            }

            /**
             * Same as openVerify except for the type value.
             */
            fun openVerifyNew(user: User) {
                ARouter.getInstance()
                        .build(PATH)
                        .withInt(KEY_TYPE, TYPE_2)
                        .withParcelable(KEY_USER, user)
                        .navigation()
            }
        }
    }

    interface BindRoutes {

        /**
         * Every method here opens the mobile bind page; KEY_TYPE tells it which flow to run:
         * openBindThird sends TYPE_1, openBindSkip TYPE_2, bind TYPE_3 and openBindThirdAccount
         * TYPE_5.
         */
        companion object BindNavigator {

            const val PATH = "/page/user/mobile_bind"

            // 常量
            const val KEY_TYPE = "type"
            const val TYPE_1 = 1
            const val TYPE_2 = 2
            const val TYPE_3 = 3
            const val TYPE_4 = 4
            const val TYPE_5 = 5
            // 参数
            const val KEY_TOKEN = "token"
            const val KEY_USER = "user"
            const val KEY_THIRD_INFO = "third_info"
            const val KEY_HAS_THIRD_ACCOUNT = "has_third_account"
            const val KEY_ENABLE_SKIP = "enable_skip"

            /**
             * The only fixed-type method that allows skipping; KEY_HAS_THIRD_ACCOUNT and
             * KEY_THIRD_INFO are not sent.
             */
            fun openBindSkip(user: com.u17173.challenge.data.model.User, token: Token) {
                ARouter.getInstance()
                        .build(PATH)
                        .withInt(KEY_TYPE, TYPE_2)
                        .withParcelable(KEY_USER, user)
                        .withParcelable(KEY_TOKEN, token)
                        .withBoolean(KEY_ENABLE_SKIP, true)
                        .navigation()
            }

            /**
             * Same extras as openBindSkip, but with TYPE_3 and skipping turned off.
             */
            fun bind(user: com.u17173.challenge.data.model.User, token: Token) {
                ARouter.getInstance()
                        .build(PATH)
                        .withInt(KEY_TYPE, TYPE_3)
                        .withParcelable(KEY_USER, user)
                        .withParcelable(KEY_TOKEN, token)
                        .withBoolean(KEY_ENABLE_SKIP, false)
                        .navigation()
            }

            /**
             * Sets the third-party account flag to true and turns skipping off; no third-party
             * info is sent.
             */
            fun openBindThirdAccount(user: com.u17173.challenge.data.model.User, token: Token) {
                ARouter.getInstance()
                        .build(PATH)
                        .withInt(KEY_TYPE, TYPE_5)
                        .withParcelable(KEY_USER, user)
                        .withParcelable(KEY_TOKEN, token)
                        .withBoolean(KEY_HAS_THIRD_ACCOUNT, true)
                        .withBoolean(KEY_ENABLE_SKIP, false)
                        .navigation()
            }

            /**
             * The only method that sends ThirdInfo; user and token may be null and are forwarded
             * as null, and skipping is on unless the caller passes false.
             */
            fun openBindThird(user: com.u17173.challenge.data.model.User?, token: Token?, thirdInfo: ThirdInfo, hasThirdAccount: Boolean, enableSkip: Boolean = true) {
                ARouter.getInstance()
                        .build(PATH)
                        .withInt(KEY_TYPE, TYPE_1)
                        .withParcelable(KEY_USER, user)
                        .withParcelable(KEY_TOKEN, token)
                        .withParcelable(KEY_THIRD_INFO, thirdInfo)
                        .withBoolean(KEY_HAS_THIRD_ACCOUNT, hasThirdAccount)
                        .withBoolean(KEY_ENABLE_SKIP, enableSkip)
                        .navigation()
            }
        }
    }

    interface MobileModifyRouter {

        /**
         * Opens the new mobile number page after the old number has been verified.
         */
        companion object MobileModifyNavigator {

            const val PATH = "/page/user/mobile_modify"

            // 参数
            const val KEY_USER = "user"
            const val KEY_OLD_MOBILE_CAPTCHA = "old_mobile_captcha"

            /**
             * The captcha is sent as a plain String extra next to the passport User.
             */
            fun open(user: User, captcha: String) {
                ARouter.getInstance()
                        .build(PATH)
                        .withParcelable(KEY_USER, user)
                        .withString(KEY_OLD_MOBILE_CAPTCHA, captcha)
                        .navigation()
            }
        }
    }

    interface PasswordModifyRouter {

        /**
         * Opens the password change page with the user and a captcha.
         */
        companion object PasswordModifyNavigator {

            // 常量
            const val PATH = "/page/user/password_modify"

            // 参数
            const val KEY_USER = "user"
            const val KEY_CAPTCHA = "captcha"

            /**
             * Same shape as MobileModifyNavigator.open, with a different captcha key.
             */
            fun open(user: User, captcha: String) {
                ARouter.getInstance()
                        .build(PATH)
                        .withParcelable(KEY_USER, user)
                        .withString(KEY_CAPTCHA, captcha)
                        .navigation()
            }
        }
    }

    interface FaqRouter {

        /**
         * open goes to the web view rather than to PATH.
         */
        companion object FaqNavigator {

            const val PATH = "/page/Faq"

            /**
             * Relative help path, completed with the web base URL.
             */
            fun open() {
                LinkRoute.openWebWithBaseUrl("/help/faq")
            }
        }
    }

    interface FansFollowerRouter {

        /**
         * One page serves both lists; KEY_TYPE carries VALUE_FANS or VALUE_FOLLOWER.
         */
        companion object FansFollowerNavigator {
            const val PATH = "/page/user/FansFollowerPage"
            const val VALUE_FANS = "FANS"
            const val VALUE_FOLLOWER = "FOLLOWER"
            const val KEY_TYPE = "type"
            const val KEY_USER_ID = "userId"

            /**
             * Sends the fans value with the user id.
             */
            fun openFans(userId: String) {
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_TYPE, VALUE_FANS)
                        .withString(KEY_USER_ID, userId)
                        .navigation()
            }

            /**
             * Same route and user id key, with the follower value.
             */
            fun openFollower(userId: String) {
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_TYPE, VALUE_FOLLOWER)
                        .withString(KEY_USER_ID, userId)
                        .navigation()
            }
        }
    }

    interface DynamicsRouter {

        /**
         * The navigators from here to AboutNavigator each open one user page by path with no
         * extras.
         */
        companion object DynamicsNavigator {

            const val PATH = "/page/user/dynamicsPage"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface PassRouter {

        companion object PassNavigator {

            const val PATH = "/page/user/PassPage"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface MineCollectRouter {

        companion object MineCollectNavigator {

            const val PATH = "/page/user/MineCollect"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface LikeRouter {

        companion object LikeNavigator {
            const val PATH = "/page/user/LikePage"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface ReplyListRouter {

        companion object ReplyListNavigator {

            const val PATH = "/page/user/ReplyPage"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface AboutRouter {

        /**
         * Opens the about page with no extras.
         */
        companion object AboutNavigator {
            const val PATH = "/page/AboutPage"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface CommunityRouter {

        /**
         * Loads the community guideline page through the web view.
         */
        companion object CommunityNavigator {
            fun open() {
                LinkRoute.openWebWithBaseUrl("/help/community-guideline")
            }
        }
    }

    interface OfficialMessageRouter {

        /**
         * Opens the official message list with no extras.
         */
        companion object OfficialMessageNavigator {

            const val PATH = "/page/officialMessageList"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface AggregatedMsgRouter {

        /**
         * One like list page for feeds, replies and comments: KEY_PAGE_TYPE chooses the list and
         * only the matching id key is set. For example openReplyLikes("r1") sends
         * "reply_like_list" and "r1", and neither KEY_FEED_ID nor KEY_COMMENT_ID.
         */
        companion object AggregatedMsgNavigator {

            const val PATH = "/page/aggregatedMsgLikeList"
            const val KEY_FEED_ID = "feed_id"
            const val KEY_REPLY_ID = "reply_id"
            const val KEY_COMMENT_ID = "comment_id"
            const val KEY_PAGE_TYPE = "page_type"

            /**
             * No empty check, so a null feed id is forwarded as is.
             */
            fun openFeedLikes(feedId: String?) {
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_PAGE_TYPE, "feed_like_list")
                        .withString(KEY_FEED_ID, feedId)
                        .navigation()
            }

            /**
             * Sets only the reply id key.
             */
            fun openReplyLikes(replyId: String?) {
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_PAGE_TYPE, "reply_like_list")
                        .withString(KEY_REPLY_ID, replyId)
                        .navigation()
            }

            /**
             * Sets only the comment id key.
             */
            fun openCommentLikes(commentId: String?) {
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_PAGE_TYPE, "comment_like_list")
                        .withString(KEY_COMMENT_ID, commentId)
                        .navigation()
            }
        }
    }

    interface SearchRouter {

        /**
         * Each of the three entry points sends at most one extra, so the search page must handle
         * both the circle id and the placeholder being absent.
         */
        companion object SearchNavigator {

            const val KEY_PLACEHOLDER = "search_placeholder"
            const val PATH = "/page/search"
            const val KEY_CIRCLE_ID = "circle_id"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }

            // 在指定圈子内搜索
            fun openInCircle(circleId: String) {
                // Restricts the search to one circle by sending its id.
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_CIRCLE_ID, circleId)
                        .navigation()
            }

            // 显示placeholder
            fun openWithPlaceholder(searchPlaceholder: String) {
                // Sends only the placeholder text; no circle id.
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_PLACEHOLDER, searchPlaceholder)
                        .navigation()
            }
        }
    }

    interface PermissionRouter {

        /**
         * Opens the special permission page.
         */
        companion object PermissionNavigator {

            const val PATH = "/page/specialPermission"

            fun open() {
                // Player stopped before the route, as in the other navigators that leave a video
                // page.
                PlayerManager.stopPlayer()
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }

    interface GuideSubscribeRouter {

        /**
         * Opens the circle subscription guide with no extras.
         */
        companion object GuideSubscribeNavigator {

            const val PATH = "/page/guideSubscribeCircle"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }
        }
    }


    interface AchieveHomeRouter {

        /**
         * Opens a user's achievement home page.
         */
        companion object AchieveHomeNavigator {

            const val PATH = "/page/achieveHome"
            const val KEY_USER_ID = "user_id"

            // 打开某个用户的成就页
            fun open(userId: String?) {
                // A null or empty id returns silently, with no toast.
                if (TextUtils.isEmpty(userId)) {
                    return
                }
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_USER_ID, userId)
                        .navigation()
            }
        }
    }


    interface AchieveRouter {

        /**
         * Opens the achievement detail page for a user with a list of achievements.
         */
        companion object AchieveNavigator {

            const val PATH = "/page/achieveDetail"
            const val KEY_USER_ID = "user_id"
            const val KEY_ACHIEVE_DETAILS = "achieve_details"

            // 打开某个用户的成就详情
            fun open(userId: String?, achieves: ArrayList<AchieveVm>?) {
                // Navigates only with a non-empty user id and at least one achievement; any other
                // input returns silently.
                if (TextUtils.isEmpty(userId) || achieves == null || achieves.isEmpty()) {
                    return
                }
                // The list is sent as a Parcelable ArrayList, so AchieveVm must be Parcelable.
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_USER_ID, userId)
                        .withParcelableArrayList(KEY_ACHIEVE_DETAILS, achieves)
                        .navigation()
            }
        }
    }

    interface CircleMixListRouter {

        /**
         * Opens a circle's mix list by circle id.
         */
        companion object CircleMixListNavigator {

            // 常量
            const val PATH = "/page/circle/mixlist"
            const val KEY_CIRCLE_ID = "circle_id"

            /**
             * Note that this key is "circle_id", not the "PARAM_CIRCLE_ID" string used by the
             * publish and circle navigators.
             */
            fun open(circleId: String) {
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_CIRCLE_ID, circleId)
                        .navigation()
            }
        }

    }

    interface MixListRouter {

        /**
         * Opens the mix list with no extras.
         */
        companion object MixListNavigator {
            const val PATH = "/page/mix/list/mixList"

            fun open() {
                ARouter.getInstance()
                        .build(PATH)
                        .navigation()
            }

        }
    }


    interface ShareBillRouter {

        /**
         * KEY_ALL_PLATFORM and KEY_WEIBO_PLATFORM are sent as values under KEY_SHARE_PLATFORM, not
         * used as keys.
         */
        companion object ShareBillNavigator {

            const val KEY_SHARE_PLATFORM = "SHARE_BILL_PALTFORM"
            const val PATH = "/page/feed/share/bill"
            const val KEY_ALL_PLATFORM = "params_all_platform"
            const val KEY_WEIBO_PLATFORM = "params_weibo_platform"
            const val KEY_FEED_ID = "SHARE_BILL_FEED_ID"

            /**
             * The platform defaults to KEY_ALL_PLATFORM; both the feed id and the platform are
             * always sent.
             */
            fun open(feedId:String,paltform:String = ShareBillRouter.KEY_ALL_PLATFORM) {
                ARouter.getInstance()
                        .build(PATH)
                        .withString(KEY_FEED_ID,feedId)
                        .withString(KEY_SHARE_PLATFORM,paltform)
                        .navigation()

            }
        }
    }

    interface VideoIntentRouter {

        /**
         * Hands a video to another installed app instead of the in-app video page.
         */
        companion object VideoIntentNavigator {

            // 交给系统中能播放视频的应用打开
            fun play(context: Context, path: String) {
                // An implicit ACTION_VIEW intent, so Android picks an app that handles the data
                // and type.
                val intent = Intent(Intent.ACTION_VIEW)
                val uri = Uri.parse(path)
                // setDataAndType is used because setData and setType each clear the other.
                intent.setDataAndType(uri, "video/*")
                // If no app handles the video type, startActivity throws
                // ActivityNotFoundException, which is not caught here.
                context.startActivity(intent)
            }
        }
    }

    interface ActionRouter {

        /**
         * Maps a type string, such as one taken from server data, onto a navigator call.
         */
        companion object ActionNavigator {

            /**
             * A null or unknown type matches no branch and does nothing; a missing id becomes "0"
             * and a missing url becomes "".
             */
            fun dispatch(id: String?, type: String?, url: String? = null) {
                // Because a null id is replaced by the non-empty "0", the empty-id toasts in
                // openMix and openFeed are not reached from here: dispatch(null, "challengePost")
                // opens the feed route with "0". The "challenge" branch goes through openTopic and
                // so needs a resumed Activity.
                when (type) {
                    // 收藏集
                    "collection" -> ChallengeRouter.openMix(id ?: "0")
                    // 动态
                    "challengePost" -> FeedRouter.openFeed(id ?: "0")
                    // 网页
                    "url" -> LinkRoute.openWeb(url ?: "", false)
                    // 用户个人中心
                    "user" -> UserRouter.openUserHome(id ?: "0")
                    // 当前主题
                    "challenge" -> ChallengeRoutes.openTopic(id ?: "0")
                }
            }
        }
    }

    // </editor-fold>
    companion object AppRestarter {
        /**
         * 重启APP
         */
        fun restart(context: Context) {
            // Restarts from the splash screen; FLAG_ACTIVITY_NEW_TASK lets the launch work from a
            // non-Activity context.
            val intent = Intent(context, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // The launch request goes to the system before the process is killed, so the splash
            // screen comes up in a new process; anything held only in memory is lost.
            Process.killProcess(Process.myPid())
            System.exit(0)
        }
    }
}
