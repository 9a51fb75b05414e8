/*
 * Binds the header of a feed detail page. It hands the item's parts to four section holders that
 * share this holder's item view: link-post source, top area, topic and follow button. It also
 * shows an entrance that counts the mix list and can open a popup listing it. A full bind goes
 * through setData, while a bind carrying a RefreshPayload only rebinds the follow button from the
 * item already stored.
 */
package com.u17173.challenge.page.feeddetail.viewbinder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.component.viewgroup.PositionLinearLayout
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.page.feeddetail.helper.MixPopupWindows
import com.u17173.challenge.page.feeddetail.e.LinkViewHolder
import com.u17173.challenge.page.feeddetail.e.TopicViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.FeedTopViewHolder
import com.u17173.challenge.page.main.home.follow.holder.FollowButtonViewHolder
import me.drakeet.multitype.ItemViewBinder

class FeedDetailTopViewBinder : ItemViewBinder<FeedDetailVm.DetailTopVm, FeedDetailTopViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.feed_detail_top, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedDetailVm.DetailTopVm) {
        holder.setData(item)
    }

    /**
     * An empty payload list means a full rebind. Otherwise only RefreshPayload entries act, and
     * each one rebinds the follow button; any other payload type is ignored, and nothing else in
     * the row is redrawn.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: FeedDetailVm.DetailTopVm, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            for (payload in payloads) {
                if (payload is RefreshPayload) {
                    holder.bindFollowButton()
                }
            }
        }
    }

    /**
     * Marker payload with no fields; its presence in the payload list selects the
     * follow-button-only rebind.
     */
    class RefreshPayload

    class ViewHolder(itemView: View) : SmartViewHolder<FeedDetailVm.DetailTopVm>(itemView) {

        /**
         * Views are resolved once at construction, so the inflated layout must contain these ids.
         */
        private val mVgCollectedEntrance: PositionLinearLayout = itemView.findViewById(R.id.vgCollectedEntrance)
        private val mTvCollectedDesc: TextView = itemView.findViewById(R.id.tvCollectedDesc)
        private val mTvOpenOrClose: TextView = itemView.findViewById(R.id.tvOpenOrClose)

        /**
         * Section holders are built at construction on the same item view and receive this holder;
         * topSection also takes 1, passed as is.
         */
        private val linkPostSection = LinkViewHolder(itemView, this)
        private val topSection = FeedTopViewHolder(itemView, this, 1)
        private val topicSection = TopicViewHolder(itemView, this)
        private val followSection = FollowButtonViewHolder(itemView, this)

        /**
         * One dismiss listener per holder, reused for every popup this holder opens.
         */
        private val mixDismissListener: PopupWindow.OnDismissListener = PopupDismissListener(this)

        init {
            mVgCollectedEntrance.setOnClickListener(ToggleExpandClickListener(this))
        }

        @SuppressLint("SetTextI18n")
        private fun bindCollectedEntrance() {
            // A null or empty list hides the entrance. One entry shows the fixed label, and more
            // show the count, e.g. three entries give "3个合辑收录".
            val mixList = itemData.mixList
            if (mixList.isNullOrEmpty()) {
                mVgCollectedEntrance.visibility = View.GONE
            } else {
                mVgCollectedEntrance.visibility = View.VISIBLE

                if (mixList.size == 1) {
                    mTvCollectedDesc.text = "合辑收录"
                } else {
                    mTvCollectedDesc.text = "${mixList.size}个合辑收录"
                }
            }
        }

        /**
         * Reads itemData, so it needs a bound item. This method only switches the label to "收起"
         * and never sets it back.
         */
        fun showMixPopup(rootView: View) {
            val mixList = itemData.mixList
            MixPopupWindows.showMixPopup(rootView, mixList, mixDismissListener)
            mTvOpenOrClose.text = "收起"
        }

        /**
         * Takes no argument and reads itemData, so it is only valid after setData has stored an
         * item; the payload path depends on that.
         */
        fun bindFollowButton() {
            followSection.setData(itemData.followBtnVm)
        }

        override fun setData(vm: FeedDetailVm.DetailTopVm?) {
            super.setData(vm)
            // bindFollowButton and bindCollectedEntrance read itemData rather than vm, so
            // super.setData must run before them.
            if (vm != null) {
                linkPostSection.setData(vm.linkPostSource)
                topSection.setData(vm.topVm)
                topicSection.setData(vm.topicVm)
                bindFollowButton()
                bindCollectedEntrance()
            }
        }
    }

}
