package com.u17173.challenge.component.maintab

import q.rorbin.badgeview.h

abstract class BadgeTab(private val tabItem: TabItem) {

    init {
        tabItem.enableBadge = true
        bindBadgeView(tabItem.badgeView!!)
    }

    fun setBadgeCount(count: Int) {
        tabItem.badgeView!!.d(count)
    }

    fun setBadgeDot(showDot: Boolean) {
        tabItem.badgeView!!.d(showDot)
    }

    abstract fun bindBadgeView(badgeView: h)

}
