/*
 * Subclasses wrap a TabItem and turn on its badge at construction. They set up the badge view in
 * bindBadgeView, then show a count or a dot.
 */
package com.u17173.challenge.component.maintab

import q.rorbin.badgeview.Badge

abstract class BadgeTab(private val tabItem: TabItem) {

    init {
        tabItem.enableBadge = true
        // This runs during the superclass constructor, so a subclass's own property initializers
        // have not run yet when bindBadgeView is called.
        bindBadgeView(tabItem.badgeView!!)
    }

    fun setBadgeCount(count: Int) {
        tabItem.badgeView!!.setBadgeNumber(count)
    }

    fun setBadgeDot(showDot: Boolean) {
        // Passes -1 to show a dot and 0 otherwise.
        tabItem.badgeView!!.setBadgeNumber(if (showDot) -1 else 0)
    }

    abstract fun bindBadgeView(badgeView: Badge)

}
