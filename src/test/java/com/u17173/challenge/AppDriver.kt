package com.u17173.challenge

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.component.passport.data.PassportDataManager
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.user.UserSession
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Drives the app in Robolectric as a person would: launches activities, waits, reads the screen. */
object AppDriver {

    /** Signs in with [mobile] and an SMS code from the stand-in server, and keeps the session as login does. */
    fun signIn(mobile: String) {
        val passport = PassportDataManager.getInstance().passportService
        // The captcha request needs this session id; it has to come before lastSmsCode reads the
        // code.
        val sid = passport.sessionId.blockingFirst().sid
        passport.getLoginMobileCaptcha(mobile, "", "", "", sid).blockingFirst()
        val token = passport.loginByMobile(mobile, StandInServerFixture.lastSmsCode(mobile)).blockingFirst()
        // Session kept as login does: the cookie is stored before the current-user request is
        // made.
        DataManager.getInstance().sessionToken = token.cookie
        UserSession.update(token, DataManager.getInstance().userService.getCurrentUser().blockingFirst())
    }

    /** Runs the main looper, letting background work (network, timers) finish, until [done] or [seconds] pass. */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            // idle runs queued main-thread work, the sleep gives background threads time, and
            // idleFor advances the looper clock so delayed messages fire.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        // One last check once the deadline has passed.
        return done()
    }

    /** The activities this test launched, so that they close at its end (see [closeAll]). */
    private val launched = mutableListOf<ActivityController<Activity>>()

    fun launch(intent: Intent): Activity = launchController(intent).get()

    fun launchController(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .also { launched.add(it) }.setup()

    /**
     * Closes the activities the test launched, newest first, as leaving them would: a screen left open keeps its
     * bus subscriptions, so a later test's events (a reply sent from the reply box) also reached its presenter.
     */
    fun closeAll() {
        // runCatching lets the remaining activities close even if one throws.
        for (controller in launched.asReversed()) runCatching { controller.pause().stop().destroy() }
        launched.clear()
        // Runs work the destroys posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until [from] starts another activity, then launches that one. */
    fun followNext(from: Activity, seconds: Long = 10): Activity? = followNextController(from, seconds)?.get()

    /** [followNext], handing back the screen's controller: a test can then close it (pause, stop, destroy) as Android does once it finishes. */
    fun followNextController(from: Activity, seconds: Long = 10): ActivityController<Activity>? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        waitUntil(seconds) {
            // Starts made through the application context are recorded on the application, not the
            // activity.
            next = shadowOf(from).nextStartedActivity ?: app.nextStartedActivity
            next != null
        }
        return next?.let { launchController(it) }
    }

    /** Taps the first shown text [text] under [root], through its nearest clickable parent. */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            // Only shown views with exactly this text match.
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        var v: View = find(root) ?: throw AssertionError("no $text")
        // Climbs to the nearest clickable ancestor, since the text view itself may not handle
        // taps.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /** The texts a person sees on [activity]'s screen, in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** Draws [activity]'s window into target/screens/[name].png. */
    fun savePng(activity: Activity, name: String): File {
        val decor = activity.window.decorView
        // At least 1 by 1, since createBitmap rejects a zero size before layout.
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Relative to the working directory.
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless; the quality value does not apply to it.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
