/*
 * Supplies a new SubscribedCircleAdapter on each invocation, as a zero-argument function object.
 */
package com.u17173.challenge.page.main.home.recommend.header

import com.u17173.challenge.page.main.home.recommend.header.adapter.SubscribedCircleAdapter

private object SubscribedCircleAdapterFactory : () -> SubscribedCircleAdapter {
    override fun invoke(): SubscribedCircleAdapter = SubscribedCircleAdapter()
}
