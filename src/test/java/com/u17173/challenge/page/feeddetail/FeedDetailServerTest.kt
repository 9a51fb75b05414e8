/*
 * Calls the data, collect and user services directly as the author account, without any screen. It
 * takes the first recommended post, adds a reply, likes that reply and collects the post. It then
 * reads the detail again to check that the reply total grew by one and that the collect status
 * shows. Last, it reports the post with the first report reason; none of these changes are undone.
 */
package com.u17173.challenge.page.feeddetail

import com.u17173.challenge.AppDriver
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.FeedVm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the post detail screen calls: its post and replies, posting a reply, liking it, collecting the post, report reasons and reporting it. */
@RunWith(RobolectricTestRunner::class)
class FeedDetailServerTest {
    @Test
    fun replyLikeAndCollectShowInThePostDetail() {
        AppDriver.signIn("13800000002")
        val data = DataManager.getInstance().dataService
        // The first item of the recommended feed is used as the post, and the cast fails the test
        // if that item is not a FeedVm.
        val feedId = (data.getRecommendFeed(null, 5, 1).blockingFirst().datas[0] as FeedVm).id
        val before = data.getFeedDetailWithReplies(feedId, 20, 1).blockingFirst()
        assertEquals(feedId, before.feedDetail.id)

        val reply = data.createFeedReply(feedId, "详情页的回复", "").blockingFirst()
        // A reply just created has no likes, so one like must give a count of exactly 1.
        assertEquals(1, data.likeFeedReply(reply.id, "like").blockingFirst().likeCount)
        val collect = DataManager.getInstance().collectService.performAction(feedId, "favorite").blockingFirst()
        assertEquals("favorite", collect.collectStatus)
        assertEquals(1, collect.collectCount)

        val after = data.getFeedDetailWithReplies(feedId, 20, 1).blockingFirst()
        // The count read before is the baseline, so the check holds whatever replies the post
        // already had: 2 before must give 3 after.
        assertEquals(before.feedReplies.totalNum + 1, after.feedReplies.totalNum)
        assertTrue(after.feedReplies.replies.any { it.content == "详情页的回复" })
        assertEquals("favorite", after.feedDetail.detailTopVm.countVm.collectStatus)

        val users = DataManager.getInstance().userService
        val reason = users.getReport().blockingFirst().reportTypeList.first()
        // A status of 0 is what the test takes as an accepted report.
        assertEquals(0, users.reportPost(feedId, reason.value).blockingFirst().status)
    }
}
