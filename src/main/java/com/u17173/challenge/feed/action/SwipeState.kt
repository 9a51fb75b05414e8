/*
 * Pairs an optional swipe view with a position. Both are fixed at construction.
 */
package com.u17173.challenge.feed.action

import com.evnolin.android.arch.base.mvp.SmartSwipeView

class SwipeState(val swipeView: SmartSwipeView?, val position: Int)
