/*
 * Binds FeedTestVm items to feed_test_item views and uses main-thread idle time to inflate item
 * views before they are needed. onCreateViewHolder remembers the parent while fewer than four
 * views exist. queueIdle then inflates into cachedViews with that parent, and later
 * onCreateViewHolder calls take cached views first. createdCount counts inflations from both
 * paths, and once it reaches 4 the idle handler removes itself.
 */
package com.u17173.challenge.page.feed.viewholder

import android.os.Build
import android.os.Looper
import android.os.MessageQueue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.data.viewmodel.FeedTestVm
import com.u17173.challenge.page.feed.viewholder.cards.ContentWithTitleViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.CountViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.FeedTopViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.ImageListViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.TagViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.TopicViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.VideoViewHolder
import com.torbedor.we.x2c.X2C

import me.drakeet.multitype.ItemViewBinder

class FeedTestViewBinder : ItemViewBinder<FeedTestVm, FeedTestViewBinder.ViewHolder>(), MessageQueue.IdleHandler {

    /**
     * Each card part is built over the same itemView with this holder passed in. setData runs the
     * base setData and then hands each part its slice of the model.
     */
    inner class ViewHolder(itemView: View) : SmartViewHolder<FeedTestVm>(itemView) {
        private val topInfo = FeedTopViewHolder(itemView, this)
        private val topic = TopicViewHolder(itemView, this)
        private val content = ContentWithTitleViewHolder(itemView, this)
        private val images = ImageListViewHolder(itemView, this)
        private val video = VideoViewHolder(itemView, this)
        private val tags = TagViewHolder(itemView, this)
        private val count = CountViewHolder(itemView, this)

        init {
            itemView.setOnClickListener(FeedTestClickListener(this))
        }

        override fun setData(feedVm: FeedTestVm) {
            super.setData(feedVm)
            topInfo.setData(feedVm.topVm)
            topic.setData(feedVm.topicVm)
            content.setData(feedVm.contentVm)
            images.setData(feedVm.imageVms)
            video.setData(feedVm.videoVm)
            tags.setData(feedVm.tagVm)
            count.setData(feedVm.countVm)
        }
    }

    private var parent: ViewGroup? = null
    private var createdCount = 0
    private var cachedViews: MutableList<View> = ArrayList<View>(4)

    init {
        // Looper.getQueue exists only from API 23, so on older devices nothing is pre-inflated and
        // every view is inflated in onCreateViewHolder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Looper.getMainLooper().queue.addIdleHandler(this);
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedTestVm) {
        holder.setData(item);
    }

    override fun queueIdle(): Boolean {
        // Returning false drops this handler from the queue. Returning true keeps it running on
        // later idle passes, including before the first onCreateViewHolder, while parent is still
        // null.
        if (createdCount >= 4) {
            return false
        }
        if (parent != null) {
            cachedViews.add(createItemView(LayoutInflater.from(parent!!.context), parent!!))
        }
        return true
    }

    fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        val start = System.currentTimeMillis()
        val view = X2C.inflate(parent.context, R.layout.feed_test_item, null)
        // The view is inflated with a null root, so its params are set here to full width and
        // wrap-content height.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        createdCount++
        ErrorReporter.getInstance().log("CreateView", "crateView = ${System.currentTimeMillis() - start}")
        return view
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Example: the first call, with createdCount at 0, stores parent and inflates directly
        // because the cache is empty (count 1). Idle passes then add views at counts 2, 3 and 4.
        // From 4 on, parent is cleared.
        this.parent = if (createdCount >= 4) null else parent
        val view = if (cachedViews.size > 0) {
            cachedViews.removeAt(0)
        } else {
            createItemView(inflater, parent)
        }
        return ViewHolder(view)
    }
}
