/*
 * Tag picker home page with a search entry, a bar of categories and the tags of the chosen
 * category. The tag sets arrive through the arguments Bundle built by create. The list binder
 * reads the same selectedTags instance that onTagAdded and onTagRemoved edit, so a data-set
 * refresh redraws the selection. Search clicks and category picks leave this page only as bus
 * events for other code to act on.
 */
package com.u17173.challenge.page.publish.specialtag.index

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartListFragment
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.SpecialTag
import com.u17173.challenge.data.model.SpecialTagCategory
import com.u17173.challenge.page.publish.specialtag.component.SpecialTagViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 选择标签首页：搜索入口、标签分类、分类下的标签
 */
class ChooseSpecialTagIndexFragment : SmartListFragment<ChooseSpecialTagIndexContract.Presenter>(),
    ChooseSpecialTagIndexContract.ChooseSpecialTagIndexView {

    companion object factory {
        fun create(challengeId: String?, circleId: String, hasCategory: Boolean,
                   defaultTags: HashSet<SpecialTag>, selectedTags: HashSet<SpecialTag>): ChooseSpecialTagIndexFragment {
            val fragment = ChooseSpecialTagIndexFragment()
            fragment.arguments = Bundle().apply {
                putString("challengeId", challengeId)
                putString("circleId", circleId)
                putBoolean("hasCategory", hasCategory)
                putSerializable("defaultTags", defaultTags)
                // The arguments get a new copy of the selected set, so edits this fragment makes
                // to it leave the caller's set unchanged. The default set is put in without a
                // copy.
                putSerializable("selectedTags", HashSet(selectedTags))
            }
            return fragment
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val defaultTags by lazy { arguments?.getSerializable("defaultTags") as HashSet<SpecialTag> }

    @Suppress("UNCHECKED_CAST")
    private val selectedTags by lazy { arguments?.getSerializable("selectedTags") as HashSet<SpecialTag> }

    override fun getLayoutId() = R.layout.publish_fragment_choose_special_tag_index

    override fun createPresenter(): ChooseSpecialTagIndexContract.Presenter =
        ChooseSpecialTagIndexPresenter(this, DataManager.getInstance().dataService)

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(SpecialTag::class.java, SpecialTagViewBinder(defaultTags, selectedTags))
    }

    override fun registerEvent() {
        mRootView.findViewById<View>(R.id.tvSearch).setOnClickListener {
            EventTracker.trackClick(it)
            SmartBus.get().post("publish_create_choose_specail_tag_show_search", "")
        }
    }

    override fun showCategories(categories: List<SpecialTagCategory>?) {
        val bar = mRootView.findViewById<LinearLayout>(R.id.llCategories)
        // Old category views are removed first, so repeated calls replace the bar rather than
        // append to it. A null list leaves the bar empty.
        bar.removeAllViews()
        categories?.forEachIndexed { index, category ->
            val item = layoutInflater.inflate(R.layout.publish_choose_special_tag_category, bar, false) as TextView
            item.text = category.title
            // The first category starts highlighted.
            item.isSelected = index == 0
            item.setOnClickListener {
                EventTracker.trackClick(it)
                // Selection lives only in the views: each child of the bar is compared with the
                // tapped view, so exactly the tapped one stays selected.
                for (i in 0 until bar.childCount) bar.getChildAt(i).isSelected = bar.getChildAt(i) == it
                SmartBus.get().post("publish_create_choose_specail_selected_category", category)
            }
            bar.addView(item)
        }
    }

    override fun onTagAdded(specialTag: Any) {
        selectedTags.add(specialTag as SpecialTag)
        // The whole list is refreshed so that each visible tag rebinds against the changed set.
        notifyDataSetChanged()
    }

    override fun onTagRemoved(specialTag: Any) {
        selectedTags.remove(specialTag as SpecialTag)
        notifyDataSetChanged()
    }
}
