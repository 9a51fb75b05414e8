/*
 * Supplies a new BannerAdapter on each invocation, as a zero-argument function object.
 */
package com.u17173.challenge.page.main.home.recommend.header

import com.u17173.challenge.page.main.home.recommend.header.adapter.BannerAdapter

/**
 * BannerAdapter工厂方法
 */
private object BannerAdapterFactory : () -> BannerAdapter {
    override fun invoke(): BannerAdapter = BannerAdapter()
}
