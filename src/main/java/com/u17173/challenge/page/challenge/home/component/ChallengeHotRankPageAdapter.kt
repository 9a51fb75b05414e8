/*
 * Shows one ChallengeHotRankFragment per ChallengeHotRank in a FragmentStatePagerAdapter, passing
 * each fragment its rank's id. setHotRanks only stores the list and does not notify the pager, so
 * the pager sees a new list only when something else refreshes it.
 */
package com.u17173.challenge.page.challenge.home.component

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.u17173.challenge.data.model.ChallengeHotRank
import com.u17173.challenge.page.challenge.home.hotrank.ChallengeHotRankFragment

/**
 * 榜单页 Adapter
 */
class ChallengeHotRankPageAdapter(
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {
    private var hotRanks: List<ChallengeHotRank>? = null

    fun setHotRanks(hotRanks: List<ChallengeHotRank>) {
        this.hotRanks = hotRanks;
    }

    override fun getCount(): Int {
        // Before setHotRanks runs this returns 0, so the pager never calls getItem, which relies
        // on the list being set.
        return hotRanks?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        val id = hotRanks!![position].id;
        return ChallengeHotRankFragment.newInstance(id)
    }
}
