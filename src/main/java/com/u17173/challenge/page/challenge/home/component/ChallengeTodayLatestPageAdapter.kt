/*
 * Pages a fixed list of ChallengeTodayLatest entries in a ViewPager, one entry per page, each with
 * a header and a vertical list of its challenges. instantiateItem and destroyItem share a queue of
 * detached page views: destroyItem puts pages into the queue, and instantiateItem reuses the
 * oldest one before it inflates a new view. Each page view keeps its ViewHolder in its tag, and
 * the holder rewrites its widgets on every setData call. The holder's click listeners read the
 * holder's current item only when a click happens.
 */
package com.u17173.challenge.page.challenge.home.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.app.Smart
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.ChallengeTodayLatest
import com.u17173.challenge.page.challenge.home.component.viewbinder.ChallengeTodayLatestViewBinder
import com.u17173.challenge.util.loadCenterCropImage
import com.u17173.challenge.util.loadRoundedImage
import me.drakeet.multitype.MultiTypeAdapter
import java.util.LinkedList

class ChallengeTodayLatestPageAdapter(
    private val todayLatestChallenges: List<ChallengeTodayLatest>
) : PagerAdapter() {
    /**
     * Holds page views handed back by destroyItem, which are reused first in, first out; the list
     * is created on first use.
     */
    private val cacheItemViews: LinkedList<View> by lazy { LinkedList<View>() }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View
        val holder: ViewHolder

        // A view is inflated only when no detached page is waiting, and its holder goes into the
        // tag so a later reuse can get it back.
        if (cacheItemViews.isEmpty()) {
            itemView = LayoutInflater.from(Smart.getApp())
                .inflate(R.layout.challenge_vp_item_home_today_latest, container, false)
            holder = ViewHolder(itemView)
            itemView.tag = holder
        } else {
            // Takes the oldest detached page and reads back the holder stored in its tag when it
            // was inflated.
            itemView = cacheItemViews.removeAt(0)
            holder = itemView.tag as ViewHolder
        }

        holder.setData(todayLatestChallenges[position])
        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view is queued before removal so that the next instantiateItem can reuse it instead
        // of inflating another.
        cacheItemViews.add(obj as View)
        container.removeView(obj)
    }

    override fun getCount(): Int {
        return todayLatestChallenges.size
    }

    /**
     * Binds one page. The two listeners keep this holder rather than an item, so they act on
     * whichever entry was bound last.
     */
    class ViewHolder(itemView: View) : SmartViewHolder<ChallengeTodayLatest>(itemView) {
        private val challengeAdapter = MultiTypeAdapter()

        init {
            itemView.setOnClickListener(ItemClickListener(this))
            itemView.findViewById<TextView>(R.id.btEnterChallengeList)
                .setOnClickListener(EnterListClickListener(this))
        }

        override fun setData(data: ChallengeTodayLatest?) {
            super.setData(data)
            // Each holder has its own MultiTypeAdapter that draws ChallengeTodayLatest.Challenge
            // items with ChallengeTodayLatestViewBinder. The registration, the RecyclerView's
            // adapter and its vertical layout manager are all set again on every call.
            challengeAdapter.register(
                ChallengeTodayLatest.Challenge::class.java,
                ChallengeTodayLatestViewBinder()
            )
            itemView.findViewById<RecyclerView>(R.id.rvTodayLatestChallenge).adapter =
                challengeAdapter
            itemView.findViewById<RecyclerView>(R.id.rvTodayLatestChallenge).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // A null entry leaves the list and the header as they were.
            data?.let {
                challengeAdapter.items = it.challenges
                challengeAdapter.notifyDataSetChanged()

                itemView.findViewById<RoundedImageView>(R.id.ivIcon).loadCenterCropImage(it.icon)
                itemView.findViewById<RoundedImageView>(R.id.ivCover).loadRoundedImage(it.banner)
                itemView.findViewById<TextView>(R.id.tvCircleName).text = it.title
                // A count of 0 hides the counter. Otherwise the count fills the string resource's
                // placeholder; for example, 3 is formatted into it as 3.
                if (it.newChallengeCount == 0) {
                    itemView.findViewById<TextView>(R.id.tvTodayLatestChallengeCount).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tvTodayLatestChallengeCount).text =
                        String.format(ResourceHelper.getString(R.string.challenge_home_today_latest_count), it.newChallengeCount)
                }
            }
        }
    }
}
