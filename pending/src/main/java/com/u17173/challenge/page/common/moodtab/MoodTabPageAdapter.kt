/*
 * Builds one feed-list fragment per entry of the moods list the binder shares, so the page count
 * follows each refill.
 */
package com.u17173.challenge.page.common.moodtab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.u17173.challenge.data.model.Mood
import com.u17173.challenge.page.feed.list.FeedListFragment

/**
 * 分类 Tab 页适配器，负责处理标签对应页签的 Fragment
 */
internal class MoodTabPageAdapter(
    fm: FragmentManager,
    private val feedType: Int,
    private val moods: List<Mood>
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (feedType) {
            // A feedType of 1 filters the feed by mood type, and any other value filters by mood;
            // both use the id at that position.
            1 -> FeedListFragment.FACTORY.newInstanceByMoodType(moods[position].id)
            else -> FeedListFragment.FACTORY.newInstanceByMood(moods[position].id)
        }
    }

    override fun getCount(): Int = moods.size

}
