package com.u17173.challenge.page.circle.home

/**
 * Each call creates a new sort popup window for the activity.
 */
internal class PresenterLazyInit(private val activity: CircleHomeActivity) : () -> CircleDynamicsSortPopupWindow {
    override fun invoke(): CircleDynamicsSortPopupWindow {
        return CircleDynamicsSortPopupWindow(activity)
    }
}
