/*
 * Hosts a search screen that switches one container between a suggestions fragment and a results
 * fragment. Text edits (debounced 500 ms) and focus gains show the input fragment, either with
 * suggestions for the current text or with suggestions cleared. The keyboard's search action posts
 * the query, or the hint when the field is blank, on the "search_do_search" bus tag. The presenter
 * answers that post by calling setSearchText, which fills the field and runs the search. The
 * textChangeEnabled flag makes the text stream drop the one event caused by that programmatic
 * setText.
 */
package com.u17173.challenge.page.search

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.component.common.util.fragment.FragmentInstanceManager
import com.evnolin.android.component.common.util.system.KeyboardUtil
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.player.PlayerManager
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.player.SmartItemPlayFragmentActivity
import com.u17173.challenge.page.search.input.SearchInputFragment
import com.u17173.challenge.page.search.result.SearchResultFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.search_activity.*

@Route(path = "/page/search")
class SearchActivity : SmartItemPlayFragmentActivity<SearchContract.Presenter>(), SearchContract.SearchView {

    // Fragments are added once under a string tag and afterwards only shown again, so each
    // instance is reused across switches.
    val mInstanceManager by lazy { FragmentInstanceManager(supportFragmentManager, R.id.container) }

    val mInputFragment by lazy {
        // Receives the circle id, which is null when the intent has no "circle_id" extra.
        SearchInputFragment.newInstance(mCircleId)
    }

    val mResultFragment by lazy {
        SearchResultFragment.createInstance()
    }

    // Set to false just before setSearchText writes into the field; the next debounced text event
    // resets it to true and is skipped.
    private var textChangeEnabled = true

    private val mCircleId by lazy {
        intent.getStringExtra("circle_id")
    }

    override fun getLayoutId(): Int {
        return R.layout.search_activity
    }

    override fun createPresenter(): SearchContract.Presenter = SearchPresenter(this)

    @SuppressLint("CheckResult")
    override fun initView() {
        // 延时弹出软键盘
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Opens the keyboard half a second after the view is set up.
                KeyboardUtil.showKeyboard(etSearch, this)
            }

    }

    override fun setSearchText(search: String) {
        // Playback stops and the keyboard closes before results replace whatever was showing.
        PlayerManager.stopPlayer()
        KeyboardUtil.hideKeyboard(etSearch, this)

        // 先置为false，避免随后setText触发的文本变化事件切换到InputFragment
        textChangeEnabled = false
        etSearch.setText(search)
        // Lets the parent take focus when the field clears its own, so the focus stream does not
        // immediately reopen suggestions.
        etParent.isFocusableInTouchMode = true
        etSearch.clearFocus()
        ivDelete.visibility = View.VISIBLE
        // 执行搜索
        mResultFragment.doSearch(search, mCircleId)
        // The first search adds the result fragment; later searches only show it again.
        if (mInstanceManager.hasFragment("showResultFragment")) {
            mInstanceManager.showFragment("showResultFragment")
        } else {
            mInstanceManager.addFragment("showResultFragment", mResultFragment)
        }
    }

    override fun unregisterEvent() {
    }

    override fun setHint(hint: String?) {
        etSearch.hint = hint
    }

    @SuppressLint("CheckResult")
    override fun registerEvent() {
        // Emits on every edit, waits 500 ms of quiet, then handles the latest text on the main
        // thread.
        RxTextView.textChanges(etSearch!!)
            .debounce(500, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 这里防止在执行setText时触发文本变化事件
                if (!textChangeEnabled) { // 忽略由setText引起的这一次变化
                    textChangeEnabled = true // 恢复响应后续的文本变化
                    return@subscribe
                }

                // Only spaces are stripped, so "  " counts as empty: it shows the input fragment
                // with suggestions cleared and hides the delete icon.
                if (it.replace(" ", "").isEmpty()) {
                    showInputFragment()
                    // 输入框为空时
                    this@SearchActivity.mInputFragment.clearSuggestions()
                    ivDelete.visibility = View.GONE
                } else {
                    showInputFragment()
                    // 输入框不为空时
                    showInputText(it)
                }
            }
        tvCancel.setOnClickListener {
            ClickTracker.trackView(it)
            KeyboardUtil.hideKeyboard(etSearch, this)
            onBackPressed()
        }
        ivDelete.setOnClickListener {
            ClickTracker.trackView(it)
            // Clearing the field goes through the text stream, which takes the empty branch after
            // the debounce.
            etSearch.setText("")
        }
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A field of "  " with hint "cats" searches "cats"; a blank field with a null hint
                // yields "" and no search.
                val text =
                    (if (etSearch.text.toString().replace(" ", "") == "") etSearch.hint else etSearch.text) ?: ""
                // 输入和提示都为空时不搜索
                if (TextUtils.isEmpty(text)) {
                    return@setOnEditorActionListener true
                }
                // The presenter's onSearch is subscribed to this tag and calls back into
                // setSearchText.
                SmartBus.get().post("search_do_search", text.toString())
                // The action is consumed whether or not a search was posted.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Handled 300 ms after the focus change; only gaining focus matters, and isBlank treats
        // any whitespace as empty.
        RxView.focusChanges(etSearch)
            .delay(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 只关注获得焦点的情况
                if (!it) return@subscribe

                if (!etSearch.text.toString().isBlank()) {
                    // 输入框不为空时
                    showInputFragment()
                    showInputText(etSearch.text.toString())
                } else {
                    // 输入框为空
                    showInputFragment()
                    this@SearchActivity.mInputFragment.clearSuggestions()

                }
            }
    }

    // Requests suggestions for the text and shows the delete icon.
    fun showInputText(search: String) {
        mInputFragment.showSearchSuggestions(search)
        ivDelete.visibility = View.VISIBLE
    }

    override fun showInputFragment() {
        // Playback stops whenever the suggestions screen comes back.
        PlayerManager.stopPlayer()
        if (mInstanceManager.hasFragment("showInputFragment")) {
            mInstanceManager.showFragment("showInputFragment")
        } else {
            mInstanceManager.addFragment("showInputFragment", mInputFragment)
        }
    }

}
