/*
 * Updates the count badges on the user's home page from a CurrentUserVm. Each count is written
 * into its TextView, and the view is hidden when the count is zero or below. The class is a () ->
 * Unit so it can be passed as a callback, and invoke just runs updateCountViews. Every lookup goes
 * through fragment.requireView(), so it may only run while the fragment has a view.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import android.widget.TextView
import com.u17173.challenge.R
import com.u17173.challenge.util.NumberFormatter
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.CurrentUserVm

internal class CountsUpdater(private val fragment: UserMineHomeFragment, private val vm: CurrentUserVm) : () -> Unit {
    override fun invoke() {
        updateCountViews()
    }

    fun updateCountViews() {
        // Each pair sets the text before the visibility, so a count of 0 still gets its formatted
        // text and is then hidden.
        fragment.requireView().findViewById<TextView>(R.id.tvDynamicsCount).text = NumberFormatter.format(vm.dynamicsCount.toLong())
        fragment.requireView().findViewById<TextView>(R.id.tvDynamicsCount).visibility = if (vm.dynamicsCount > 0) View.VISIBLE else View.GONE

        fragment.requireView().findViewById<TextView>(R.id.tvPassCount).text = NumberFormatter.format(vm.passCount.toLong())
        fragment.requireView().findViewById<TextView>(R.id.tvPassCount).visibility = if (vm.passCount > 0) View.VISIBLE else View.GONE

        fragment.requireView().findViewById<TextView>(R.id.tvCollectionCount).text = NumberFormatter.format(vm.collectionCount.toLong())
        fragment.requireView().findViewById<TextView>(R.id.tvCollectionCount).visibility = if (vm.collectionCount > 0) View.VISIBLE else View.GONE

        fragment.requireView().findViewById<TextView>(R.id.tvCommentCount).text = NumberFormatter.format(vm.commentCount.toLong())
        fragment.requireView().findViewById<TextView>(R.id.tvCommentCount).visibility = if (vm.commentCount > 0) View.VISIBLE else View.GONE

        fragment.requireView().findViewById<TextView>(R.id.tvPraiseCount).text = NumberFormatter.format(vm.praiseCount.toLong())
        fragment.requireView().findViewById<TextView>(R.id.tvPraiseCount).visibility = if (vm.praiseCount > 0) View.VISIBLE else View.GONE

        // Followers come first and fans second, joined by a slash, each passed through
        // NumberFormatter separately.
        fragment.requireView().findViewById<TextView>(R.id.tvFollowerFansCount).text = NumberFormatter.format(vm.followersCount.toLong()) + "/" + NumberFormatter.format(vm.fansCount.toLong())
        // The view shows only when both numbers are above zero, so 5 followers with 0 fans hides
        // it.
        fragment.requireView().findViewById<TextView>(R.id.tvFollowerFansCount).visibility = if (vm.fansCount > 0 && vm.followersCount > 0) View.VISIBLE else View.GONE

        // Unlike the pairs above, visibility comes before the text here, and the raw count goes
        // into the string resource's format pattern without NumberFormatter.
        fragment.requireView().findViewById<TextView>(R.id.tvNewFollowingCount).visibility = if (vm.newFollowingCount > 0) View.VISIBLE else View.GONE
        fragment.requireView().findViewById<TextView>(R.id.tvNewFollowingCount).text = String.format(ResourceHelper.getString(R.string.user_mine_new_following_count), vm.newFollowingCount)
    }


}
