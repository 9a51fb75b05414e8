package com.u17173.challenge.page.main.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.model.BaseBanner

/**
 * 点击刷新头部的 banner
 */
internal class BannerClickHandler(
    private val banner: BaseBanner,
    private val listener: BannerRefreshHeaderView.BannerClickListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        listener.onBannerClick(banner)
    }
}
