/*
 * Renders a feed card inside the mix detail list. onCreateViewHolder inflates the layout, and a
 * full bind goes through ViewHolder.setData, which fills the top area, the reply and like counts,
 * and the title and content. When the adapter passes payloads, only the count named by each
 * LikePayload or ReplyPayload is redrawn, and any other payload object is ignored. The holder
 * wires click listeners that each get the holder itself. It exposes openFeed and onLikeClick, and
 * both return early when UserSession.needLogin() is true.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.feed.action.LikeAction
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.page.mix.viewholder.FeedTopViewHolder
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import me.drakeet.multitype.ItemViewBinder

class MixFeedViewBinder : ItemViewBinder<FeedVm, MixFeedViewBinder.ViewHolder>() {

    // 按payload类型局部刷新点赞数或回复数
    override fun onBindViewHolder(holder: ViewHolder, feedVm: FeedVm, payloads: List<Any>) {
        // An empty payload list means a full rebind, so it falls back to the two-argument
        // overload, which calls setData.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, feedVm)
            return
        }

        // Payloads may arrive merged in one list, so a list holding both types refreshes both
        // counts.
        payloads.forEach {
            when (it) {
                is LikePayload -> holder.bindLikeCount()
                is ReplyPayload -> holder.bindReplyCount()
            }
        }
    }

    /**
     * Field-less marker: passing an instance as payload asks for a like-count refresh only.
     */
    class LikePayload

    class ReplyPayload

    inner class ViewHolder(itemView: View) : SmartViewHolder<FeedVm>(itemView) {

        /**
         * The top binder shares this itemView and this holder, with 0 passed as its third
         * argument.
         */
        private val feedTopBinder = FeedTopViewHolder(itemView, this, 0)

        private val likeAction: LikeAction by lazy(ModelFactory)

        init {
            // Listeners are made once per holder and given the holder, so they read whatever
            // itemData is current at click time.
            itemView.setOnClickListener(FeedSecondaryClickListener(this))
            itemView.findViewById<LinearLayout>(R.id.feedItemContainer).setOnClickListener(FeedContentClickListener(this))
            itemView.findViewById<TextView>(R.id.tvLikeCount).setOnClickListener(FeedViewHolderClickListener(this))
            itemView.findViewById<TextView>(R.id.tvReplyCount).setOnClickListener(FeedCardClickListener(this))
        }

        /**
         * Needs setData to have run first, since itemData is asserted non-null. It navigates only
         * when both topVm and its feedId are non-null.
         */
        internal fun openFeed() {
            if (UserSession.needLogin()) return
            itemData!!.topVm?.let {
                it.feedId?.let { feedId ->
                    AppRouter.FeedRouter.openFeed(feedId)
                }
            }
        }

        internal fun onLikeClick() {
            // 登陆后才能点赞
            if (UserSession.needLogin()) return
            // Toggles the status: "like" sends "normal", and any other status, null included,
            // sends "like". countVm and the views are not changed here.
            itemData?.countVm?.let {
                if ("like" == it.likeStatus) {
                    likeAction.likeFeed(it.feedId, "normal")
                } else {
                    likeAction.likeFeed(it.feedId, "like")
                }
            }
        }

        private fun bindTitleAndContent() {
            val feedVm = itemData
            val titleVm = feedVm?.contentVm

            // isEmpty treats null and "" alike, so a missing contentVm also hides the title.
            if (TextUtils.isEmpty(titleVm?.title)) {
                itemView.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvTitle).text = feedVm?.contentVm?.title
            }
            // The placeholder is shown only when contentVm or its content is null. An empty string
            // is written as is.
            itemView.findViewById<TextView>(R.id.tvContent).text = titleVm?.content
                ?: "查看原帖"
        }

        fun bindLikeCount() {
            // A null countVm returns before touching the views, so a recycled view keeps its
            // earlier count and icon.
            val countVm = itemData?.countVm ?: return

            // 0 shows a blank label instead of "0", and 3 shows "3".
            if (countVm.likeCount == 0) {
                itemView.findViewById<TextView>(R.id.tvLikeCount).text = ""
            } else {
                itemView.findViewById<TextView>(R.id.tvLikeCount).text = countVm.likeCount.toString()
            }

            // 点赞
            if ("like" == countVm.likeStatus) {
                // "like" puts the light drawable on the left, and any other status puts the normal
                // one.
                itemView.findViewById<TextView>(R.id.tvLikeCount).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.feed_like_light_small,
                    0,
                    0,
                    0
                )
            } else {
                itemView.findViewById<TextView>(R.id.tvLikeCount).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.feed_like_normal_small,
                    0,
                    0,
                    0
                )
            }
        }

        fun bindReplyCount() {
            // The elvis binds tighter than >, so a null count counts as 0. For example, 12 gives
            // "12", while 0 or null gives "".
            itemView.findViewById<TextView>(R.id.tvReplyCount).text =
                (if (itemData?.countVm?.replyCount ?: 0 > 0) (itemData?.countVm?.replyCount).toString() else "") ?: ""
        }

        /**
         * super runs first so the bind helpers read the new itemData. A null vm leaves the views
         * unchanged.
         */
        override fun setData(vm: FeedVm?) {
            super.setData(vm)
            vm?.run {
                feedTopBinder.setData(topVm)
                bindReplyCount()
                bindLikeCount()
                bindTitleAndContent()
            }
        }
    }

    // 创建VH逻辑
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val root = inflater.inflate(R.layout.mix_detail_feed_item, parent, false)
        return ViewHolder(root)
    }

    // 从VM中取指定字段设置给view，bindViewHolder的时候，查找视图，构造视图数据
    override fun onBindViewHolder(holder: ViewHolder, feedVm: FeedVm) = holder.setData(feedVm)
}
