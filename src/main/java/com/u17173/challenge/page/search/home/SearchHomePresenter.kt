/*
 * Loads search home data and keeps a search history list for each user under "key_search_history"
 * in that user's config. start shows the fetched data and only then loads the history, so a failed
 * fetch shows neither. addHistory is marked as a bus subscriber for "search_add_history".
 * clearHistory saves an empty list. Each method looks up the config again by the current user id,
 * so a change of user between calls switches which list is read or written.
 */
package com.u17173.challenge.page.search.home

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.log.ErrorHandler
import com.u17173.challenge.page.user.UserSession

class SearchHomePresenter(
    private val mView: SearchHomeContract.View,
    private val mDataService: DataService = DataManager.getInstance().dataService
) : SearchHomeContract.Presenter {

    override fun start() {
        mDataService.getSearchHome()
            .compose(SmartTransformer.applySchedulers())
            .subscribe({
                mView.showSearchHome(it)
                loadHistory()
            }, {
                ErrorHandler.handle(it)
            })
    }

    override fun retryLoad() {

    }

    override fun loadHistory() {
        Smart.getApp().config.getUserConfig(UserSession.getUserId()).run {
            // If nothing is stored yet, the null from readObjects becomes an empty list.
            val history = this.readObjects("key_search_history", String::class.java) ?: mutableListOf()
            mView.showHistory(history)
        }

    }

    override fun clearHistory() {
        Smart.getApp().config.getUserConfig(UserSession.getUserId()).run {
            saveObjects("key_search_history", mutableListOf<String>())
            mView.showHistory(mutableListOf<String>())
        }
    }

    @Subscribe(tags = [Tag("search_add_history")], thread = EventThread.MAIN_THREAD)
    override fun addHistory(str: String) {
        // Example with stored [a, b, c]: adding "b" removes it to give [a, c], then inserts it at
        // the front to give [b, a, c]. Adding "d" gives [d, b, a, c]. This code sets no length
        // limit.
        var history = Smart.getApp().config.getUserConfig(UserSession.getUserId()).readObjects("key_search_history", String::class.java) ?: mutableListOf()

        // 重复数据放头部
        history.remove(str)
        history.add(0, str)
        // The reordered list is saved before it is shown, so the stored history and the screen
        // match.
        Smart.getApp().config.getUserConfig(UserSession.getUserId()).saveObjects("key_search_history", history)
        mView.showHistory(history)
    }
}
