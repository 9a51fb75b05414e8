/*
 * Allows long-press drag reordering of the circle management list only in edit mode. The flag is
 * re-read from the runtime config on every call, so toggling it needs no new callback.
 */
package com.u17173.challenge.page.circle.manage.helper

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.page.common.recyclerview.ItemTouchHelperCallback

class CircleManagerTouchHelperCallback(
        activity: Activity,
        listData: List<Any>,
        recyclerView: RecyclerView
) : ItemTouchHelperCallback(activity, listData, recyclerView) {

    private val isEditState
        get() = Smart.getApp().config.runtimeConfig.getBoolean("key_is_edit_state")

    override fun isLongPressDragEnabled() = isEditState
}
