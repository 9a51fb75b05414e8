/*
 * Calls the app's data services and the mobile sign-in against the server the test setup points
 * them at, blocking on each Observable, and checks the mapped results.
 */
package com.u17173.challenge.data

import com.u17173.challenge.AppDriver
import com.u17173.challenge.data.exception.ServerException
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.page.user.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataServicesTest {
    @Test
    fun recommendFeedPageArrivesMappedIntoViewModels() {
        val page = DataManager.getInstance().dataService.getRecommendFeed(null, 5, 1).blockingFirst()
        // The page holds 5 items while totalNum counts more, so further pages exist.
        assertTrue(page.totalNum > 5)
        assertEquals(5, page.datas.size)
        val feed = page.datas[0] as FeedVm
        assertFalse(feed.contentVm.content.isNullOrEmpty())
        assertFalse(feed.topVm.sourceVm.nickname.isNullOrEmpty())
    }

    @Test
    fun failedStatusBecomesTheServerExceptionCallersHandle() {
        // await blocks until the stream ends; single() requires exactly one error, and the cast
        // fails unless the failed status arrived as a ServerException.
        val error = DataManager.getInstance().dataService.getFeedDetail("no-such-post").test().await()
            .errors().single() as ServerException
        assertEquals(404, error.code)
        assertEquals("动态不存在或已删除", error.errorMessage)
    }

    @Test
    fun mobileLoginStoresTheSessionThatUserSessionReports() {
        AppDriver.signIn("13800000002")
        // signIn stores the token and user the way login does, so UserSession reads them back.
        assertTrue(UserSession.isLogin())
        assertEquals("1002", UserSession.getUserId())
    }
}
