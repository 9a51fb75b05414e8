/*
 * Updates the received-praise area of the home page from a CurrentUserVm: the total likes
 * received, the nickname layout that depends on whether that total is shown, and a "+N" badge for
 * new likes. Like the other updaters, it is a () -> Unit whose invoke runs updatePraiseViews, and
 * it needs the fragment's view to exist.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import android.widget.TextView
import com.u17173.challenge.R
import com.u17173.challenge.util.NumberFormatter
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.CurrentUserVm

internal class PraiseCountUpdater(private val fragment: UserMineHomeFragment, private val vm: CurrentUserVm) : () -> Unit {

    override fun invoke() {
        updatePraiseViews()
    }

    fun updatePraiseViews() {
        // When the total is above zero, the amount is shown and layoutNickname gets false;
        // otherwise the amount is hidden and it gets true.
        if (vm.receivedPostLikeCount > 0) {
            fragment.requireView().findViewById<TextView>(R.id.tvReceivePraiseAmount).visibility = View.VISIBLE
            fragment.layoutNickname(false)
        } else {
            fragment.requireView().findViewById<TextView>(R.id.tvReceivePraiseAmount).visibility = View.GONE
            fragment.layoutNickname(true)
        }

        // 被赞数
        fragment.requireView().findViewById<TextView>(R.id.tvReceivePraiseAmount).text = String.format(ResourceHelper.getString(R.string.user_mine_receive_praise_num), NumberFormatter.format(vm.receivedPostLikeCount))

        // 新增被赞数
        fragment.requireView().findViewById<TextView>(R.id.tvNewReceivePraiseCount).visibility = if (vm.newReceivedPostLikeCount > 0) View.VISIBLE else View.GONE
        // The text is written even while the badge is hidden; for example, 7 new likes gives "+"
        // followed by the formatted 7.
        fragment.requireView().findViewById<TextView>(R.id.tvNewReceivePraiseCount).text = "+" + NumberFormatter.format(vm.newReceivedPostLikeCount.toLong())
    }

}
