/*
 * A Function0 that returns a new MockDataSource on every invoke call.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper2.MockDataSource

internal object NewFeedRepliesFactory: Function0<MockDataSource> {
    override fun invoke(): MockDataSource
            = MockDataSource()
}
