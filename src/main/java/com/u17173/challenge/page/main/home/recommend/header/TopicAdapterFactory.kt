/*
 * Supplies a new TopicAdapter on each call, as a zero-argument function.
 */
package com.u17173.challenge.page.main.home.recommend.header

import com.u17173.challenge.page.main.home.recommend.header.adapter.TopicAdapter

private object TopicAdapterFactory : () -> TopicAdapter {
    override fun invoke(): TopicAdapter = TopicAdapter()
}
