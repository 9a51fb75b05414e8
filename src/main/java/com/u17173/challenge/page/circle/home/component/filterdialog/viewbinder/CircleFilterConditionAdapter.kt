/*
 * Shows each group of the filter condition model as one row, with the group's title above a
 * wrapping flex grid of its child tags. setFilterCondition stores the model without notifying the
 * adapter, and the row count is read from whatever groups it holds. Each row's inner grid is
 * driven by a MultiTypeAdapter taken from childAdapters by the row's adapter position.
 * notifyChildItemChanged uses the same index to refresh one tag by its parentPos and pos without
 * rebinding the whole row.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 圈子筛选条件
 */
class CircleFilterConditionAdapter(private val context: Context) : RecyclerView.Adapter<CircleFilterConditionAdapter.ViewHolder>() {

    /**
     * 每一个二级适配器
     */
    private val childAdapters = ArrayList<MultiTypeAdapter>()

    /**
     * Null until setFilterCondition is called, which makes the list empty.
     */
    private var conditionVm: CircleFilterConditionVm? = null

    override fun getItemCount(): Int {
        return conditionVm?.groups?.size ?: 0
    }

    fun setFilterCondition(circleFilterConditionVm: CircleFilterConditionVm) {
        conditionVm = circleFilterConditionVm
    }

    /**
     * The range 0..itemCount is inclusive, so each call appends itemCount + 1 adapters. For
     * example, 3 groups add 4 adapters, so indices 0 to 3 exist before any row reads its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemCount = itemCount
        if (itemCount >= 0) {
            for (i in 0..itemCount) {
                childAdapters.add(MultiTypeAdapter())
            }
        }
        val view = LayoutInflater.from(context)
                .inflate(R.layout.circle_recycle_item_filter_condition, parent, false)
        return ViewHolder(view)
    }

    /**
     * Refreshes one tag in place. The guard checks that both the row's inner adapter and the tag
     * index exist, so an out-of-range position is ignored. The non-empty payload steers the child
     * binder to its partial bindContent path.
     */
    fun notifyChildItemChanged(childItem: CircleFilterConditionVm.ChildItem) {
        if (childAdapters.size > childItem.parentPos && childAdapters[childItem.parentPos].items.size > childItem.pos) {
            childAdapters[childItem.parentPos].notifyItemChanged(childItem.pos, "")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds only when the position is inside the group list; otherwise the holder keeps its
        // earlier content.
        if (conditionVm?.groups?.size ?: 0 > position)
            holder.setData(conditionVm?.groups?.get(position))
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<CircleFilterConditionVm.ParentItem>(itemView) {

        /**
         * Reassigned from childAdapters on each bind; keeps the previous adapter when the position
         * is unknown.
         */
        private var childAdapter: MultiTypeAdapter? = null
        /**
         * One text-tag binder per row holder, registered with whichever inner adapter the row is
         * bound to.
         */
        private val childBinder = CircleFilterConditionChildViewBinder()


        init {
            itemView.let {

                // The flex layout manager is set once per holder, so later binds only swap the
                // inner adapter and its items.
                val preSpecialTags = it.findViewById<RecyclerView>(R.id.rvChildSpecialTags)

                // 横向排列，自动换行
                val layoutManager = FlexboxLayoutManager(preSpecialTags.context, FlexDirection.ROW, FlexWrap.WRAP)
                // Tags start at the left edge of each wrapped line.
                layoutManager.justifyContent = JustifyContent.FLEX_START
                preSpecialTags.layoutManager = layoutManager
            }
        }

        override fun setData(item: CircleFilterConditionVm.ParentItem?) {
            super.setData(item)
            itemView.visibility = View.VISIBLE
            // A group whose id is HOT stays in the list but is hidden and sized 0×0, so positions
            // still line up with groups and childAdapters.
            if (item?.id == "HOT") {
                itemView.visibility = View.GONE
                itemView.layoutParams = FrameLayout.LayoutParams(0, 0)
                return
            } else {
                // Restores full-width size, because a recycled holder may have been collapsed by
                // an earlier HOT group.
                itemView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            }

            // When the holder has no adapter position, the inner adapter assigned on the previous
            // bind is reused.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                childAdapter = childAdapters[adapterPosition]
            }
            // Every ChildItem in the inner grid is drawn as a text tag by childBinder.
            childAdapter?.register(CircleFilterConditionVm.ChildItem::class.java, childBinder)
            val preSpecialTags = itemView.findViewById<RecyclerView>(R.id.rvChildSpecialTags)
            preSpecialTags.adapter = childAdapter
            item?.apply {
                // The group with id ALL gets a fixed display title, and this writes into the model
                // object itself.
                if (id == "ALL") title = "全部"
                // A group with null or empty childItems leaves the title text and the inner items
                // unchanged from the previous bind.
                if (!childItems.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.tvFilterConditionName).text = title
                    childAdapter?.items = item.childItems
                    childAdapter?.notifyDataSetChanged()
                }
            }

        }
    }

}
