/*
 * Tag picker search page. The search text is posted as a bus event once typing pauses, and the
 * resulting tags are shown with the same binder used on the index page. Additions and removals
 * edit this fragment's own selectedTags, which the binder reads on the next refresh. Cancel posts
 * an event asking for the index page.
 */
package com.u17173.challenge.page.publish.specialtag.searchResult

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartListFragment
import com.evnolin.android.component.common.util.system.KeyboardUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.SpecialTag
import com.u17173.challenge.page.publish.specialtag.component.SpecialTagViewBinder
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.MultiTypeAdapter
import java.util.concurrent.TimeUnit

/**
 * 选择标签搜索页：输入关键字，列出搜到的标签
 */
class ChooseSpecialTagSearchResultFragment : SmartListFragment<ChooseSpecialTagSearchResultContract.Presenter>(),
    ChooseSpecialTagSearchResultContract.ChooseSpecialTagSearchResultView {

    companion object factory {
        fun create(challengeId: String?, circleId: String,
                   defaultTags: HashSet<SpecialTag>, selectedTags: HashSet<SpecialTag>): ChooseSpecialTagSearchResultFragment {
            val fragment = ChooseSpecialTagSearchResultFragment()
            fragment.arguments = Bundle().apply {
                putString("challengeId", challengeId)
                putString("circleId", circleId)
                putSerializable("defaultTags", defaultTags)
                // The arguments get a new copy of the selected set, so this fragment's edits leave
                // the caller's set unchanged. The default set goes in without a copy.
                putSerializable("selectedTags", HashSet(selectedTags))
            }
            return fragment
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val defaultTags by lazy { arguments?.getSerializable("defaultTags") as HashSet<SpecialTag> }

    /**
     * Read on first use. Without this argument, the null result fails the non-null HashSet cast
     * and throws, so the fragment must be built by create.
     */
    @Suppress("UNCHECKED_CAST")
    private val selectedTags by lazy { arguments?.getSerializable("selectedTags") as HashSet<SpecialTag> }

    /**
     * A getter, so each access looks the field up again in mRootView. It must not be used before
     * the root view exists.
     */
    private val searchText: EditText get() = mRootView.findViewById(R.id.etSearch)

    override fun getLayoutId() = R.layout.publish_fragment_choose_special_tag_search

    override fun createPresenter(): ChooseSpecialTagSearchResultContract.Presenter =
        ChooseSpecialTagSearchResultPresenter(this, DataManager.getInstance().dataService)

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(SpecialTag::class.java, SpecialTagViewBinder(defaultTags, selectedTags))
    }

    /**
     * In the search chain, skipInitialValue keeps the text already present at registration from
     * starting a search. debounce posts only after 300 ms without changes, so quickly typing "ab"
     * posts one search for "ab". The result is moved to the main thread before the event is
     * posted.
     */
    override fun registerEvent() {
        mRootView.findViewById<View>(R.id.tvCancel).setOnClickListener {
            EventTracker.trackClick(it)
            SmartBus.get().post("publish_create_choose_specail_tag_show_index", "")
        }
        // 搜索词变化后搜索
        RxTextView.textChanges(searchText)
            .skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(disposeOnDestroy<CharSequence>())
            .subscribe { SmartBus.get().post("publish_create_choose_specail_search", it.toString()) }
    }

    override fun showKeyboard() {
        KeyboardUtil.showKeyboard(searchText, context)
    }

    override fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(searchText, context)
    }

    override fun addSpecialTag(tag: Any) {
        selectedTags.add(tag as SpecialTag)
        // The whole list is refreshed so that each tag rebinds against the changed set.
        notifyDataSetChanged()
    }

    override fun removeSpecialTag(tag: Any) {
        selectedTags.remove(tag as SpecialTag)
        notifyDataSetChanged()
    }
}
