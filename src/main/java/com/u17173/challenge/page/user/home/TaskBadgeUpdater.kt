/*
 * Sets the task, achievement and point entries on the home page from a CurrentUserVm. The task and
 * achievement sections each switch between two exclusive states: a pending-reward state and a
 * normal state showing a tag or count. The point text depends on whether any points are available.
 * invoke runs updateTaskViews, which needs the fragment's view to exist.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import android.widget.TextView
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.CurrentUserVm

internal class TaskBadgeUpdater(private val fragment: UserMineHomeFragment, private val vm: CurrentUserVm) : () -> Unit {

    override fun invoke() {
        updateTaskViews()
    }

    fun updateTaskViews() {
        // 任务
        if (vm.hasNewTaskPoint) {
            // With new task points, the plain tag is hidden and the red dot plus the
            // waiting-points label are shown; the else branch does the reverse.
            fragment.requireView().findViewById<TextView>(R.id.tvTaskTag).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tvTaskRedDot).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvTaskPointWaitReceive).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<TextView>(R.id.tvTaskTag).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvTaskRedDot).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tvTaskPointWaitReceive).visibility = View.GONE
        }

        // 成果
        if (vm.hasNewAchievement) {
            // Only the else branch writes the achievement count text, so while a new achievement
            // is pending the hidden count keeps its earlier text.
            fragment.requireView().findViewById<TextView>(R.id.tvAchievementWaitReceive).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvAchievementCount).visibility = View.GONE
        } else {
            fragment.requireView().findViewById<TextView>(R.id.tvAchievementWaitReceive).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tvAchievementCount).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvAchievementCount).text = String.format(ResourceHelper.getString(R.string.user_mine_achievement_count), vm.achievementAmount)
        }

        // 可用巨能
        if (vm.availablePoint > 0) {
            // With points above zero, the number fills the point format string; at zero or below,
            // a fixed store-welcome string is shown instead.
            fragment.requireView().findViewById<TextView>(R.id.tvPointCount).text = String.format(ResourceHelper.getString(R.string.user_mine_point_count), vm.availablePoint)
        } else {
            fragment.requireView().findViewById<TextView>(R.id.tvPointCount).text = ResourceHelper.getString(R.string.user_mine_point_welcome_to_point_store)
        }
    }

}
