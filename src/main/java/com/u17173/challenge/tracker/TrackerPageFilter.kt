/*
 * Filters page-view events before they are passed on, and reports a relabelled copy of some of
 * them. In report, a "page" event whose et differs from st is first handed to renameEvent.
 * renameEvent copies it, renames the copy by the Activity class named in n, adds intent extras and
 * tracks the copy through Tracker as a separate event. The original is then emitted on the io
 * scheduler and goes through checkPage, which rejects unlisted Fragment names by throwing
 * TrackerException and logs accepted names. Events of any other type are emitted unchanged.
 */
package com.u17173.challenge.tracker

import android.app.Activity
import com.evnolin.android.arch.base.app.Smart
import com.u17173.android.component.tracker.Tracker
import com.u17173.android.component.tracker.data.model.TrackerEvent
import com.u17173.android.component.tracker.data.api.TrackerException
import com.u17173.android.component.tracker.data.api.TrackerService
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.page.challenge.topic.ChallengeTopicActivity
import com.u17173.challenge.page.circle.home.CircleHomeActivity
import com.u17173.challenge.page.mix.MixDetailActivity
import com.u17173.challenge.page.publish.circle.PickCircleActivity
import com.u17173.challenge.page.publish.create.PublishCreateActivity
import com.u17173.challenge.page.user.achievement.AchieveHomeActivity
import com.u17173.challenge.page.webview.WebViewActivity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class TrackerPageFilter : TrackerService {
    // 名称含 Fragment 却不以名单中任一名称开头的页面事件抛出异常
    private fun verifyFragment(event: TrackerEvent) {
        // Only names containing "Fragment" anywhere are checked; others pass as-is. A name passes
        // when some entry of fragmentMap is a prefix of it, so an entry "Home" admits
        // "HomeFragment" and also "HomeFragmentX".
        if (event.n.contains("Fragment")) {
            var isSafe = false
            for (safeName in FragmentFilter.fragmentMap) {
                if (event.n.startsWith(safeName)) {
                    isSafe = true
                    break
                }
            }
            if (!isSafe) {
                // Because checkPage runs inside the map step of report, this throw reaches
                // subscribers as onError on the returned Observable rather than at the report
                // call.
                throw TrackerException()
            }
        }
    }

    /**
     * Returns the same instance it was given, so the event flows on unchanged after passing the
     * check.
     */
    private fun checkPage(event: TrackerEvent): TrackerEvent {
        verifyFragment(event)
        // The log line is built only when the reporter is enabled.
        if (ErrorReporter.getInstance().isEnabled()) {
            ErrorReporter.getInstance().d("SmartTracker", "SmartTrackerPage --> ${event.n}")
        }
        return event
    }

    override fun report(event: TrackerEvent): Observable<TrackerEvent> {
        return when (event.t) {
            "page" -> {
                // 页面浏览事件
                if (event.et != event.st) {
                    // Runs synchronously on the calling thread before the Observable is built, so
                    // the renamed copy is tracked before the original page event is checked.
                    renameEvent(event)
                }
                // subscribeOn moves the check onto the io scheduler, and the check happens only
                // once the Observable is subscribed.
                Observable.just(event)
                    .subscribeOn(Schedulers.io())
                    .map { checkPage(it) }
            }
            else -> Observable.just(event)
        }
    }

    // 按页面改写事件名、补充参数后另行上报：改写的是副本，原页面事件照常上报
    private fun renameEvent(page: TrackerEvent) {
        // The copy carries its own HashMap of extra params, and a null map stays null, so renaming
        // n or adding ids never changes the original event.
        val event = TrackerEvent().apply {
            t = page.t
            n = page.n
            epm = page.epm
            st = page.st
            et = page.et
            extraParamsMap = page.extraParamsMap?.let { HashMap(it) }
        }
        // Names are matched against full class names, so only these seven Activity classes produce
        // a second event; any other page yields no copy.
        when (event.n) {
            CircleHomeActivity::class.java.name -> {
                val topActivity: Activity =
                    Smart.getApp().findActivityByName("CircleHomeActivity")
                val dataIntent = topActivity.intent
                event.n = "打开圈子页"
                // The copied map can be null when the original had none, so an empty map is
                // created before the id is stored.
                event.extraParamsMap = event.extraParamsMap ?: mutableMapOf()
                // getStringExtra returns null when the extra is absent, so the key may be stored
                // with a null value.
                event.extraParamsMap["circleId"] = dataIntent.getStringExtra("PARAM_CIRCLE_ID")
                Tracker.getInstance().trackEvent(event)
            }
            ChallengeTopicActivity::class.java.name -> {
                val topActivity: Activity =
                    Smart.getApp().findActivityByName("ChallengeTopicActivity")
                val dataIntent = topActivity.intent
                event.n = "打开挑战页"
                event.extraParamsMap = event.extraParamsMap ?: mutableMapOf()
                event.extraParamsMap["challengeId"] = dataIntent.getStringExtra("id")
                Tracker.getInstance().trackEvent(event)
            }
            MixDetailActivity::class.java.name -> {
                val topActivity: Activity =
                    Smart.getApp().findActivityByName("MixDetailActivity")
                val dataIntent = topActivity.intent
                event.n = "打开合辑页"
                event.extraParamsMap = event.extraParamsMap ?: mutableMapOf()
                event.extraParamsMap["mixId"] = dataIntent.getStringExtra("mix_id")
                Tracker.getInstance().trackEvent(event)
            }
            // Only the event name changes here; unlike the three branches above, no id is added to
            // the params.
            PickCircleActivity::class.java.name -> {
                val topActivity: Activity =
                    Smart.getApp().findActivityByName("PickCircleActivity")
                val dataIntent = topActivity.intent
                event.n = "【发布-选择圈子页】"
                Tracker.getInstance().trackEvent(event)
            }
            PublishCreateActivity::class.java.name -> {
                val topActivity: Activity =
                    Smart.getApp().findActivityByName("PublishCreateActivity")
                val dataIntent = topActivity.intent
                event.n = "【发布-内容页】"
                Tracker.getInstance().trackEvent(event)
            }
            AchieveHomeActivity::class.java.name -> {
                val topActivity: Activity =
                    Smart.getApp().findActivityByName("AchieveHomeActivity")
                val dataIntent = topActivity.intent
                event.n = "打开勋章管页"
                Tracker.getInstance().trackEvent(event)
            }
            WebViewActivity::class.java.name -> {
                val topActivity: Activity =
                    Smart.getApp().findActivityByName("WebViewActivity")
                val dataIntent = topActivity.intent

                // Only these two exact url values produce an event; for any other url, or none,
                // this page tracks nothing extra.
                if (dataIntent.getStringExtra("url") == "/store") {
                    event.n = "打开积分商城页"
                    Tracker.getInstance().trackEvent(event)
                } else if (dataIntent.getStringExtra("url") == "/hybird/user-missions") {
                    event.n = "打开每日任务页"
                    Tracker.getInstance().trackEvent(event)
                }
            }
        }
    }
}
