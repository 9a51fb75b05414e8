/*
 * Tests the trailer screen for a challenge that has not begun. Reached through the high-point
 * list, the topic screen hands over to the trailer and finishes. Launched directly, the trailer
 * counts down in days, or in hours, minutes and seconds; it hides the prize title when there are
 * no prizes and opens the topic once the begin time has passed. The last test checks TimeParts,
 * which splits the time left from a now in milliseconds and an end given in either seconds or
 * milliseconds.
 */
package com.u17173.challenge.page.challenge

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.base.time.TimeParts
import com.u17173.challenge.data.model.ChallengeTrailer
import com.u17173.challenge.page.challenge.ChallengeTopicTest.Companion.clickText
import com.u17173.challenge.page.challenge.home.highpoint.ChallengeHighPointActivity
import com.u17173.challenge.page.challenge.topic.ChallengeTopicActivity
import com.u17173.challenge.page.challenge.trailer.ChallengeTrailerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChallengeTrailerTest {

    @Test
    fun aChallengeNotYetBegunOpensItsTrailerWithCountdownRulesAndPrizes() {
        // seed.json: 204 begins 2 days 3.5 hours after the server's start, with two prizes
        val main = ChallengeRankListTest().openChallengeTab()
        main.findViewById<View>(R.id.ivHighPoint).performClick()
        val high = AppDriver.followNext(main)!!
        assertTrue(high.javaClass.name, high is ChallengeHighPointActivity)
        val list = high.findViewById<RecyclerView>(android.R.id.list)
        assertTrue(AppDriver.waitUntil(30) { list.childCount == 4 })
        clickText(high, "我的世界建筑大赛")
        val topic = AppDriver.followNext(high)!!
        assertTrue(topic.javaClass.name, topic is ChallengeTopicActivity)
        // The topic activity opens first and then starts the trailer, so this second follow is
        // given a longer wait. The topic must be finishing afterwards.
        val trailer = AppDriver.followNext(topic, 30)!!
        assertTrue(trailer.javaClass.name, trailer is ChallengeTrailerActivity)
        assertTrue(topic.isFinishing)
        assertTrue(AppDriver.visibleTexts(trailer).toString(), AppDriver.waitUntil(10) {
            // With 2 days 3.5 hours left, the day field shows 02 next to the day and hour unit
            // labels. The seconds field stays hidden while a day or more remains, as the GONE
            // check below confirms.
            AppDriver.visibleTexts(trailer).containsAll(listOf("02", "天", "小时"))
        })
        val texts = AppDriver.visibleTexts(trailer)
        assertTrue(texts.toString(), texts.containsAll(listOf("挑战预告", "我的世界", "我的世界建筑大赛", "用方块搭出你心中的城堡",
            "限原创", "必须有图", "限参加一次", "需提及游戏", "奖品", "定制机械键盘", "第1名", "×1", "200 积分", "第2-4名", "×3", "开始提醒")))
        assertEquals(View.GONE, trailer.findViewById<View>(R.id.tvSec).visibility)
        AppDriver.savePng(trailer, "challenge-trailer")
    }

    /**
     * Starts the trailer directly with a hand-built ChallengeTrailer as the intent extra.
     * beginTime is in seconds, since the callers pass currentTimeMillis / 1000.
     */
    private fun openTrailer(challengeId: String, beginTime: Long) = AppDriver.launch(
        Intent(RuntimeEnvironment.getApplication(), ChallengeTrailerActivity::class.java).putExtra("CHALLENGE_TRAILER",
            ChallengeTrailer().apply {
                id = challengeId
                title = "晒出你的最强阵容"
                cover = ""
                categoryIcon = ""
                takeOnType = "take-on-no-limit"
                canTakeOnMultiple = true
                prizes = emptyList()
                this.beginTime = beginTime
            })
    )

    @Test
    fun underADayTheCountdownShowsHoursMinutesAndSecondsAndWithoutPrizesNoPrizeTitle() {
        // The begin time is 5 hours 2 minutes ahead. By the time the screen reads the clock
        // slightly less is left, for example 5:01:59, so the fields show 05 and 01.
        val trailer = openTrailer("201", System.currentTimeMillis() / 1000 + 5 * 3600 + 120)
        assertTrue(AppDriver.visibleTexts(trailer).toString(), AppDriver.waitUntil(10) {
            AppDriver.visibleTexts(trailer).containsAll(listOf("05", ":", "01"))
        })
        // Under a day, the seconds field is shown.
        assertEquals(View.VISIBLE, trailer.findViewById<View>(R.id.tvSec).visibility)
        assertTrue(AppDriver.visibleTexts(trailer).toString(), "奖品" !in AppDriver.visibleTexts(trailer))
    }

    @Test
    fun onceTheBeginTimeHasPassedTheTrailerOpensTheChallengeInstead() {
        // The begin time is one minute in the past, so the trailer finishes at once and starts the
        // topic for the same id.
        val trailer = openTrailer("201", System.currentTimeMillis() / 1000 - 60)
        assertTrue(trailer.isFinishing)
        val next = AppDriver.followNext(trailer)!!
        assertTrue(next.javaClass.name, next is ChallengeTopicActivity)
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(next).contains("晒出你的最强阵容") })
    }

    @Test
    fun countdownPartsSplitTheTimeLeftAndAreZeroOnceItHasPassed() {
        // A fixed now in milliseconds keeps the split exact.
        val now = 1_700_000_000_000L
        // 26 hours is one day and two hours: (26*60+3)*60+4 = 93784 seconds.
        val left = ((26 * 60 + 3) * 60 + 4) * 1000L // 1 day 2 hours 3 minutes 4 seconds
        // The same end, given in seconds and in milliseconds, must split the same way.
        for (end in listOf((now + left) / 1000, now + left)) { // the server's seconds, or milliseconds
            assertEquals(listOf(1, 2, 3, 4),
                listOf(TimeParts.days(now, end), TimeParts.hours(now, end), TimeParts.minutes(now, end), TimeParts.seconds(now, end)))
        }
        // One second before now, in seconds: every part is zero rather than negative.
        val passed = now / 1000 - 1
        assertEquals(listOf(0, 0, 0, 0),
            listOf(TimeParts.days(now, passed), TimeParts.hours(now, passed), TimeParts.minutes(now, passed), TimeParts.seconds(now, passed)))
    }
}
