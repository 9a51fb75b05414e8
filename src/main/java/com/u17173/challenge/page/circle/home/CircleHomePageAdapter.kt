/*
 * Supplies the circle home tab fragments: the page count follows the title array, and each
 * position maps to a fragment created for the same circle.
 */
package com.u17173.challenge.page.circle.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.u17173.challenge.page.circle.home.dynamics.CircleDynamicsFragment
import com.u17173.challenge.page.circle.home.handpick.HandpickFragment
import com.u17173.challenge.page.circle.home.live.LiveListFragment
import com.u17173.challenge.page.circle.home.topic.list.CircleTopicListFragment

class CircleHomePageAdapter(
    fm: FragmentManager,
    private val tabTitles: Array<String>,
    private val circleId: String,
    private val tagId: String,
    private val tagType: Int
) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getItem(position: Int): Fragment {
        // Positions 1-3 map to handpick, topics and live; 0 and any other index fall through to
        // the dynamics feed, the only tab given tagId and tagType. Fewer than four titles leave
        // later tabs unrequested.
        when (position) {
            1 -> {
                return HandpickFragment.newInstance(circleId)
            }
            2 -> {
                return CircleTopicListFragment.newInstance(circleId)
            }
            3 -> {
                return LiveListFragment.newInstance(circleId)
            }
        }
        return CircleDynamicsFragment.newInstance(circleId, tagId, tagType)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }
}
