/*
 * App bar drag callback whose answer is fixed at construction: false blocks touch dragging of the
 * app bar, and true allows it.
 */
package com.u17173.challenge.page.circle.home

import com.google.android.material.appbar.AppBarLayout

class DragEnabledCallback(
    private val dragEnabled: Boolean
) : AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return dragEnabled
    }
}
