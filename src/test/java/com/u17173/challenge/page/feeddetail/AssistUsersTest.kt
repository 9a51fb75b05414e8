/*
 * Creates a post through the data service and has two other accounts boost it. It then opens the
 * post's detail through the router, checks that the boost count reads 2, and checks that tapping
 * the count lists both boosters. Each service call acts as whoever is signed in, so the sign-ins
 * switch between steps. The finally block signs the author back in and removes the post, so the
 * post is removed whether or not the test passes.
 */
package com.u17173.challenge.page.feeddetail

import android.widget.TextView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.feeddetail.assistlist.AssistUsersActivity
import com.u17173.challenge.router.AppRouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AssistUsersTest {

    @Test
    fun thePostDetailsBoosterCountOpensTheUsersWhoBoostedIt() {
        val data = DataManager.getInstance().dataService
        // 阿橙 publishes a post of her own; 小鹿 and 木子 boost it
        AppDriver.signIn("13800000002")
        // Only the text argument is filled in; blockingFirst waits for the first result and takes
        // the new post's id from it.
        val feedId = data.publishCreate("", null, "1", null, "求助力的帖子", mutableListOf(), null, mutableListOf(), mutableListOf(), null)
            .blockingFirst().id
        try {
            // Each boost runs under its own sign-in, giving one boost per account and a total of
            // 2.
            for (mobile in listOf("13800000001", "13800000003")) {
                AppDriver.signIn(mobile)
                data.assistPost(feedId).blockingFirst()
            }
            AppRouter.FeedRouter.FeedNavigator.openFeed(feedId)
            // openFeed only starts the activity; the intent it started is taken from the
            // Robolectric shadow of the application and launched by the driver.
            val detail = AppDriver.launch(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!)
            lateinit var assist: TextView
            assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.waitUntil(30) {
                assist = detail.findViewById(R.id.tvAssist) ?: return@waitUntil false
                assist.text.toString() == "2"
            })
            assist.performClick()
            val boosters = AppDriver.followNext(detail)!!
            assertTrue(boosters.javaClass.name, boosters is AssistUsersActivity)
            assertTrue(AppDriver.visibleTexts(boosters).toString(), AppDriver.waitUntil(30) {
                AppDriver.visibleTexts(boosters).containsAll(listOf("助力用户", "小鹿", "木子"))
            })
            AppDriver.savePng(boosters, "assist-users")
        } finally {
            // The removal runs as the author, whichever account the test last signed in.
            AppDriver.signIn("13800000002")
            data.removeFeed(feedId).blockingFirst()
        }
    }
}
