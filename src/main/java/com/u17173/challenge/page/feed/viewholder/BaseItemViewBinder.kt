/*
 * Pre-inflates item views while the main thread is idle, so that creating a ViewHolder can reuse
 * one instead of inflating. The idle handler inflates nothing until the first onCreateViewHolder
 * call stores a parent. After that it inflates one view per idle pass, up to four in total.
 */
package com.u17173.challenge.page.feed.viewholder

import android.os.Looper
import android.os.MessageQueue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

/**
 * 列表项 ViewBinder 基类：主线程空闲时预先创建最多 4 个项视图，创建 ViewHolder 时优先使用
 */
abstract class BaseItemViewBinder<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>(), MessageQueue.IdleHandler {

    private var parent: ViewGroup? = null
    private var createdCount = 0
    private val cachedViews = ArrayList<View>(4)

    init {
        Looper.getMainLooper().queue.addIdleHandler(this)
    }

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    abstract fun createViewHolder(itemView: View): VH

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        this.parent = parent
        // Cached views are taken oldest first. An empty cache falls back to inflating directly.
        val view = if (cachedViews.isNotEmpty()) cachedViews.removeAt(0) else createView(inflater, parent)
        return createViewHolder(view)
    }

    override fun queueIdle(): Boolean {
        // Once four views have been made, returning false removes this handler from the queue for
        // good.
        if (createdCount >= 4) {
            return false
        }
        parent?.let {
            cachedViews.add(createView(LayoutInflater.from(it.context), it))
            createdCount++
        }
        return true
    }
}
