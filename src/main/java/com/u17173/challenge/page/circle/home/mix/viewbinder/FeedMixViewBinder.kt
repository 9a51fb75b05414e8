/*
 * Renders one collection ("mix") entry of a circle feed as a list row. onCreateViewHolder inflates
 * one of two row layouts, chosen by alternateLayout. Each ViewHolder's setData fills the title,
 * subtitle, view count, cover image, an update-status badge and an author/post-count line from
 * FeedMixVm. Row clicks go to ItemClickListener, which reads the holder's bound itemData, so a
 * click only works after setData has run. The companion's formatDate turns a millisecond timestamp
 * into month-day text through one shared SimpleDateFormat.
 */
package com.u17173.challenge.page.circle.home.mix.viewbinder

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.view.LazyDrawableSpan
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.page.user.UserSession
import me.drakeet.multitype.ItemViewBinder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 圈子 mix 合辑
 */
class FeedMixViewBinder : ItemViewBinder<FeedMixVm, FeedMixViewBinder.ViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so changing it affects rows inflated afterwards, not
     * holders already created; true picks circle_recycle_item_feed_mix, false picks
     * circle_recycle_item_feed_mix_1.
     */
    var alternateLayout = false

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val item: View
        item = if (alternateLayout) {
            inflater.inflate(R.layout.circle_recycle_item_feed_mix, parent, false)
        } else {
            inflater.inflate(R.layout.circle_recycle_item_feed_mix_1, parent, false)
        }
        return ViewHolder(item)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemData: FeedMixVm) {
        holder.setData(itemData)
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<FeedMixVm>(itemView) {

        init {
            itemView.setOnClickListener(ItemClickListener(this))
        }

        override fun setData(vm: FeedMixVm?) {
            super.setData(vm)
            itemView.findViewById<TextView>(R.id.tvTitle).text = vm?.title
            itemView.findViewById<TextView>(R.id.tvSubtitle).text = vm?.subTitle
            // A null or empty subtitle collapses the view with GONE rather than leaving a blank
            // line.
            if (TextUtils.isEmpty(vm?.subTitle)) {
                itemView.findViewById<TextView>(R.id.tvSubtitle).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvSubtitle).visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.tvViewcount).text = vm?.viewCount.toString()
            GlideUtils.getRequestManager(context)
                .load(vm?.cover)
                .centerCrop()
                .error(R.drawable.circle_home_mix_error)
                .placeholder(R.drawable.circle_home_mix_error)
                .into(itemView.findViewById<RoundedImageView>(R.id.ivCover))
            // lastUpdated is in seconds and Date needs milliseconds, e.g. 1600000000 becomes
            // 1600000000000; from here on vm is dereferenced as non-null.
            val lastUpdated = vm!!.lastUpdated * 1000L
            // 更新状态
            val hasRead = vm.hasRead
            // 如果是完结合集并且读过的或者没有登录就不展示最新
            if ((vm.isCompleted && hasRead) || !UserSession.isLoggedIn()) {
                itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
            } else if (!hasRead) {
                itemView?.findViewById<TextView>(R.id.tvStatus)?.text = formatDate(lastUpdated) + "更新"
                itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.drawable.circle_feed_mix_status_1)
                itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
            } else {
                itemView?.findViewById<TextView>(R.id.tvStatus)?.text = "持续更新"
                itemView.findViewById<TextView>(R.id.tvStatus).setBackgroundResource(R.drawable.circle_feed_mix_status_1)
                itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
            }

            // More than one post adds the "等" prefix: 3 gives "等3条动态", while 1 and 0 give "1条动态"
            // and "0条动态".
            val postStr = "${if (vm.postsCountInContent > 1) "等" else ""}${vm.postsCountInContent}条动态"
            if (vm.kolVerified) {
                // Three spaces follow the nickname so the middle one can carry the badge; for the
                // nickname "abc" (length 3), the span covers index 4 only, leaving one space on
                // each side.
                val span = SpannableString("${vm.kolNickname}   $postStr")
                val drawable = ResourceHelper.getDrawable(R.drawable.base_user_auth_flag)
                // A drawable needs bounds before a span can measure it; if the resource lookup
                // returns null, bounds are skipped and the null goes into the span.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                span.setSpan(
                    LazyDrawableSpan(drawable),
                    vm.kolNickname.length + 1,
                    vm.kolNickname.length + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                itemView.findViewById<TextView>(R.id.tvUserCount).text = span
            } else if (TextUtils.isEmpty(vm.kolNickname)) {
                // Without a nickname, the count is shown without the "等" prefix, e.g. "3条动态".
                itemView.findViewById<TextView>(R.id.tvUserCount).text = "${vm.postsCountInContent}条动态"
            } else {
                itemView.findViewById<TextView>(R.id.tvUserCount).text =
                    "${vm.kolNickname} $postStr"
            }
        }
    }

    companion object {
        /**
         * One instance is shared by every binder and row. The pattern uses the default locale and
         * time zone, so 5 March renders as "03-05".
         */
        var dateFormat: SimpleDateFormat = SimpleDateFormat("MM-dd")

        fun formatDate(timestamp: Long): String? {
            val date = Date(timestamp)
            return dateFormat.format(date)
        }
    }
}
