/*
 * Drives the search view. start() picks a search hint, either from the intent's
 * "search_placeholder" extra or from a random entry of the server placeholder list. onSearch
 * receives queries posted on the "search_do_search" bus tag and passes them to the view's
 * setSearchText.
 */
package com.u17173.challenge.page.search

import android.text.TextUtils
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.util.ActivityUtil

import java.util.Random

class SearchPresenter(private val mView: SearchContract.SearchView,
                      private val mDataService: DataService = DataManager.getInstance().dataService): SearchContract.Presenter {

    /**
     * Read lazily from the view's activity intent; it is null when the extra is absent.
     */
    private val mCircleId by lazy {
        mView.activity.intent.getStringExtra("circle_id")
    }


    @Subscribe(tags = [Tag("search_do_search")],thread = EventThread.MAIN_THREAD)
    fun onSearch(text: Any?) {
        // Posts that arrive after the activity is gone are dropped.
        if (!ActivityUtil.isAlive(mView.activity)) return
        val s = text as String
        mView.setSearchText(s)
    }

    override fun start() {
        // With a circle id present, no hint is set at all.
        if (!TextUtils.isEmpty(mCircleId)) return
        // A placeholder passed in the intent takes priority over the server list.
        val hint: String? =  mView.activity.intent.getStringExtra("search_placeholder")
        if (hint != null) {
            mView.setHint(hint)
        } else {
            mDataService.searchPlaceholders
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe({
                    if (it.isNotEmpty()) {
                        // For a list of 3 entries the index is 0, 1 or 2 with equal chance.
                        val i = Random().nextInt(it.size)
                        mView.setHint(it[i].content)
                    }
                }, {
                    // On failure the error is only logged and the hint stays unchanged.
                    ErrorLogger.log(it)
                })
        }

    }

}
