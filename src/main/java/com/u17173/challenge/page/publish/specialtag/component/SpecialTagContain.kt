/*
 * Shows the chosen special tags as a horizontally scrolling strip of chips, hidden while no tag is
 * chosen. chooseHeroSet holds the chosen tags, and llContain holds one chip per added tag. addTag
 * adds a chip whose click only shows a toast. addTagAndScroll adds a chip whose click posts the
 * tag on the bus as a removal request. removeTag drops a tag from the set and removes its chip by
 * matching the title text.
 */
package com.u17173.challenge.page.publish.specialtag.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.evnolin.android.player.util.DensityUtils
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.model.SpecialTag

class SpecialTagContain : RelativeLayout {

    var tvTip: TextView? = null
    var llContain: LinearLayout? = null
    /**
     * Keeps tags by SpecialTag equality. Adding a duplicate leaves the set unchanged, yet both add
     * methods still append another chip.
     */
    var chooseHeroSet = HashSet<SpecialTag>()
    /**
     * Created on the first findCachedView call; its entries stay until clearViewCache.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(ctx: Context) : super(ctx) {
        initView()
    }

    constructor(ctx: Context, attr: AttributeSet) : super(ctx, attr) {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.publish_componet_special_tag_contain, this)
        tvTip = findViewById(R.id.tvTip)
        llContain = findViewById(R.id.llContain)
        // Starts hidden and becomes visible once a tag is added.
        visibility = GONE
    }

    fun removeTag(tag: SpecialTag) {
        chooseHeroSet.remove(tag)
        // The strip is hidden as soon as the set empties, before the matching chip is looked up.
        if (chooseHeroSet.isEmpty()) {
            visibility = View.GONE
        }

        // Chips are matched by their shown title, not by tag. Only the first matching
        // SpecialTagItemView is removed, and the break stops the loop because removeViewAt shifts
        // later indices.
        for (i in 0 until llContain!!.childCount) {
            val view = llContain!!.getChildAt(i)
            if (view is SpecialTagItemView) {
                val tv = view.findViewById<TextView>(R.id.tvHeroName)
                if (tv.text == tag.title) {
                    llContain!!.removeViewAt(i)
                    break
                }
            }
        }
    }

    /**
     * 添加默认标签，点击时提示无法取消
     */
    fun addTag(tag: SpecialTag) {
        chooseHeroSet.add(tag)
        if (!chooseHeroSet.isEmpty()) {
            // The tip text switches once any tag is chosen.
            tvTip?.setText(R.string.publish_choose_hero_no_empty_tip)
        }
        val childView = SpecialTagItemView(context)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Converts an 8dp left margin to pixels to space the chips apart.
        lp.leftMargin = DensityUtils.dp2px(context, 8f)
        childView.layoutParams = lp
        llContain?.addView(childView)
        val tv = childView.findViewById<TextView>(R.id.tvHeroName)
        tv.text = tag.title

        // A default chip only shows a toast when clicked and never posts a removal event.
        childView.setOnClickListener(DefaultTagClickListener())

        // Here the scroll runs at once, before the new chip has been laid out.
        val hs = findCachedView(R.id.horizontalScrollView) as HorizontalScrollView
        hs.fullScroll(View.FOCUS_RIGHT)
        visibility = View.VISIBLE
    }

    /**
     * 添加可删除的标签，点击可以删除
     */
    fun addTagAndScroll(tag: SpecialTag) {
        chooseHeroSet.add(tag)
        if (!chooseHeroSet.isEmpty()) {
            tvTip?.setText(R.string.publish_choose_hero_no_empty_tip)
        }
        val childView = SpecialTagItemView(context)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.leftMargin = DensityUtils.dp2px(context, 8f)
        childView.layoutParams = lp
        llContain?.addView(childView)
        val tv = childView.findViewById<TextView>(R.id.tvHeroName)
        tv.text = tag.title

        // Clicking posts this tag under the remove tag. The presenter in this document subscribes
        // to that tag and forwards it to the view's onTagRemoved.
        childView.setOnClickListener(RemoveTagClickListener(tag))
        val hs = findCachedView(R.id.horizontalScrollView) as HorizontalScrollView
        // The scroll is posted so it runs after the new chip is measured, which lets fullScroll
        // reach the true right end.
        hs.post {
            val hs = findCachedView(R.id.horizontalScrollView) as HorizontalScrollView
            hs.fullScroll(View.FOCUS_RIGHT)
        }
        visibility = View.VISIBLE
    }

    /**
     * 按 id 缓存子 View，避免重复查找
     */
    fun findCachedView(id: Int): View? {
        val map = if (viewCache == null) {
            viewCache = hashMapOf()
            viewCache!!
        } else {
            viewCache!!
        }

        // A null result is stored too, so map[id] returns null again next time and the lookup is
        // repeated.
        var view = map[id]
        if (view == null) {
            view = findViewById<View>(id)
            map[id] = view
        }
        return view
    }

    fun clearViewCache() {
        // Empties the cache so the next findCachedView looks up each id afresh.
        viewCache?.clear()
    }

    private class DefaultTagClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            EventTracker.trackClick(v)
            ToastHelper.show("默认标签无法取消")
        }
    }

    private class RemoveTagClickListener(private val tag: SpecialTag) : View.OnClickListener {
        override fun onClick(v: View) {
            EventTracker.trackClick(v)
            SmartBus.get().post("publish_create_choose_specail_tag_remove", tag)
        }
    }
}
