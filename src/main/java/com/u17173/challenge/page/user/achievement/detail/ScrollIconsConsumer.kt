package com.u17173.challenge.page.user.achievement.detail

import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.R
import io.reactivex.functions.Consumer

/**
 * Runs on an Rx emission, and the emitted Long is ignored.
 */
internal class ScrollIconsConsumer(private val activity: AchieveDetailActivity, private val position: Int) :
    Consumer<Long> {
    override fun accept(t: Long?) {
        // The layout manager is null if none has been set. In that case nothing scrolls.
        val layoutManager = activity.findViewById<RecyclerView>(R.id.rvAchieveIcons).layoutManager
        // Null when the item at the position is not laid out, for example off screen. Then no
        // scroll happens.
        val view = layoutManager?.findViewByPosition(position)
        // Scroll the list so the icon at the position starts right after the ends divider and margin
        view?.let {
            activity.findViewById<RecyclerView>(R.id.rvAchieveIcons).scrollBy(
                it.left - AchieveIconEndsDividerWidthProvider() - IconMarginProvider(),
                0
            )
        }
    }
}
