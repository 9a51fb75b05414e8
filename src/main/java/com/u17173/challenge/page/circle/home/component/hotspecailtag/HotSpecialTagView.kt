/*
 * Hosts a horizontal list of hot tags inside this frame and keeps one selected tag per page type
 * in step with the shared filter condition data. bindFilterCondition must run first, because it
 * supplies the view model and selected condition that the other methods read; until then, lookups
 * by id or by selection return null. A tap goes from the binder's listener into toggleChildItem,
 * which unchecks the previous selection, checks the new tag and its mirrored parent-level entry,
 * stores it for the page, and posts bus events.
 */
package com.u17173.challenge.page.circle.home.component.hotspecailtag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.component.recycleview.CommonItemDecoration
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.util.trackClick
import kotlinx.android.synthetic.main.circle_include_hot_special_tag.view.*
import me.drakeet.multitype.MultiTypeAdapter

class HotSpecialTagView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var filterConditionVm: CircleFilterConditionVm? = null
    private var selectedCondition: CircleSelectedCondition? = null
    /**
     * Chooses which slot of selectedCondition holds this view's selection: 0 is dynamics, 1 is
     * challenge, and any other value is feed mix.
     */
    private var pageType = 0
    private val view by lazy {
        LayoutInflater.from(context).inflate(R.layout.circle_include_hot_special_tag, null)
    }
    private val circleHotSpecialTagViewBinder: CircleHotSpecialTagViewBinder by lazy {
        CircleHotSpecialTagViewBinder()
    }
    private val hotSpecialTagAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    private fun toggleChildItem(item: CircleFilterConditionVm.ChildItem) {
        // Tapping the tag that is already selected returns early at the == check below. It still
        // posts this expand event but skips the refresh post at the end.
        SmartBus.get().post("circle_home_expand", "")
        // 操作点击的条目, 需要取消前一次选中
        getSelectedChildItemByCurrentPage()?.let {
            if (it == item) {
                return
            }
            // 取消前一次选中
            setItemChecked(it, false)
            setHotChildChecked(it, false)
            // 取消后必须刷新列表与 filterCondition 中的状态一致
            val index = indexOfHotSpecialTag(it)
            index?.let {
                hotSpecialTagAdapter.notifyItemChanged(index)
            }
        }

        // 选中同时更新 hotChild
        if (item.checked) {
            indexOfHotSpecialTag(item)?.let {
                hotSpecialTagAdapter.notifyItemChanged(it)
                view.rvHotSpecialTag.scrollToPosition(it)
            }
            setItemChecked(item, true)
            setHotChildChecked(item, true)
            setSelectedChildItemByCurrentPage(item)
        }

        // 刷新详细的数据
        SmartBus.get().post("refresh_circle_filter_condition_feed_list", item)

    }

    // 同步 hot special tag 在原层级中对应条目的 checked 状态
    private fun setHotChildChecked(item: CircleFilterConditionVm.ChildItem, checked: Boolean) {
        // A hotChildPos of -1 means the tag has no parent-level copy. Otherwise hotParentPos and
        // hotChildPos must point to an existing parent and child, because get throws when the
        // child index is out of range.
        if (item.hotChildPos != -1) {
            val childItem = filterConditionVm?.getParent(item.hotParentPos)?.childItems?.get(item.hotChildPos)
            childItem?.let {
                setItemChecked(childItem, checked)
            }
        }
    }

    private fun indexOfHotSpecialTag(item: CircleFilterConditionVm.ChildItem): Int? {
        // Matches by id rather than by object. The return inside the inline forEachIndexed exits
        // the whole function with the first match; null means there is no view model, no list or
        // no match.
        filterConditionVm?.hotSpecialTags?.forEachIndexed { index, tag ->
            if (tag.id == item.id) {
                return index
            }
        }
        return null
    }

    private fun getSelectedChildItemByCurrentPage(): CircleFilterConditionVm.ChildItem? {
        return when (pageType) {
            0 -> {
                selectedCondition?.dynamicsChildItem
            }

            1 -> {
                selectedCondition?.challengeChildItem
            }

            else -> {
                selectedCondition?.feedMixChildItem
            }
        }
    }

    /**
     * When selectedCondition is null nothing is stored, so the next toggle finds no previous item
     * to uncheck.
     */
    private fun setSelectedChildItemByCurrentPage(currentChildItem: CircleFilterConditionVm.ChildItem) {
        when (pageType) {
            0 -> {
                selectedCondition?.dynamicsChildItem = currentChildItem
            }

            1 -> {
                selectedCondition?.challengeChildItem = currentChildItem
            }

            else -> {
                selectedCondition?.feedMixChildItem = currentChildItem
            }
        }
    }

    /**
     * 绑定 filterCondition 数据源
     */
    fun bindFilterCondition(filterConditionVm: CircleFilterConditionVm, condition: CircleSelectedCondition?, pageType: Int, position: Int) {
        this.filterConditionVm = filterConditionVm
        this.selectedCondition = condition
        // ensureHotSpecialTagVisible later inserts into filterConditionVm.hotSpecialTags and
        // reports that insert to this adapter.
        hotSpecialTagAdapter.items = filterConditionVm.hotSpecialTags
        hotSpecialTagAdapter.notifyDataSetChanged()
        rvHotSpecialTag.scrollToPosition(position)
        this.pageType = pageType
        if (filterConditionVm.singleLevel) {
            view.findViewById<View>(R.id.filterConditionViewGroup).visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.filterConditionViewGroup).visibility = View.VISIBLE
        }

        view.findViewById<ImageView>(R.id.ivFilterCondition).visibility = if (filterConditionVm.singleLevel) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 确保热门标签可见
     */
    fun ensureHotSpecialTagVisible(childItem: CircleFilterConditionVm.ChildItem) {
        val position = indexOfHotSpecialTag(childItem)
        // 已经存在 hot special tag 中并更新状态
        if (position != null) {
            hotSpecialTagAdapter.notifyItemChanged(position)
            rvHotSpecialTag.scrollToPosition(position)
        } else {
            // 本次点不存在则数据源需要检测是否需要插入
            filterConditionVm?.hotSpecialTags?.let {
                // An empty list gets no insert. Because lookup is by id, a tag already present is
                // only redrawn and never added twice. Index 0 stays in place and the new tag goes
                // to index 1, so [A, B] becomes [A, X, B].
                if (it.isNotEmpty()) {
                    it.add(1, childItem)
                    // 第 0 位已被占用, 插入到第 1 位
                    hotSpecialTagAdapter.notifyItemInserted(1)
                    rvHotSpecialTag.scrollToPosition(1)
                }
            }
        }
    }

    private fun setItemChecked(item: CircleFilterConditionVm.ChildItem?, checked: Boolean) {
        item?.let {
            it.checked = checked
            // Every check or uncheck, including the parent-level copy, is posted right after the
            // flag changes, so receivers read the new value.
            SmartBus.get().post("dialog_circle_filter_condition_hot_special_child_tag", item)
        }
    }

    init {
        // The click is handled by toggleChildItem first, then tracked with the resumed activity's
        // class name and the tag id.
        circleHotSpecialTagViewBinder.setClickListener(object : CircleHotSpecialTagViewBinder.OnChildClickListener {
            override fun onChildItemClick(childItem: CircleFilterConditionVm.ChildItem) {
                toggleChildItem(childItem)
                SmartTracker.getInstance().trackClick("标签点击", mapOf("page" to Smart.getApp().currentResumedActivity!!::class.java.simpleName, "tagId" to childItem.id))
            }
        })
        hotSpecialTagAdapter.register(CircleFilterConditionVm.ChildItem::class.java, circleHotSpecialTagViewBinder)
        view.findViewById<RecyclerView>(R.id.rvHotSpecialTag).adapter = hotSpecialTagAdapter
        view.findViewById<RecyclerView>(R.id.rvHotSpecialTag).layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )

        view.findViewById<RecyclerView>(R.id.rvHotSpecialTag).addItemDecoration(CommonItemDecoration(15, 6))
        addView(view)
    }

    /**
     * 局部刷新热点搜索的 tag
     */
    fun refreshHotSpecialTag(childItem: CircleFilterConditionVm.ChildItem) {
        // Only redraws a row whose id is already present. Unlike ensureHotSpecialTagVisible, it
        // never inserts a missing tag or scrolls to it.
        indexOfHotSpecialTag(childItem)?.let {
            hotSpecialTagAdapter.notifyItemChanged(it)
        }
    }
}
