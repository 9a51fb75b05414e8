/*
 * Supplies the circle detail pages: position 1 is the challenge list, and any other position is
 * the dynamics list. The page count and titles come from tabTitles.
 */
package com.u17173.challenge.page.circle.detail.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.u17173.challenge.page.circle.home.dynamics.CircleDynamicsFragment
import com.u17173.challenge.page.circle.home.topic.list.CircleTopicListFragment

/**
 * 圈子详情的分页：动态、挑战
 */
class CirclePagerAdapter(
    fm: FragmentManager,
    private val tabTitles: Array<String>,
    private val circleId: String,
    private val tagId: String,
    private val tagType: Int
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return tabTitles.size
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so each
     * call builds a new instance.
     */
    override fun getItem(position: Int): Fragment {
        // Any position other than 1 builds the dynamics page; with three titles, positions 0 and 2
        // would both show dynamics.
        if (position == 1) {
            return CircleTopicListFragment.newInstance(circleId)
        }
        return CircleDynamicsFragment.newInstance(circleId, tagId, tagType)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }
}
