/*
 * Stores each user's recent search terms, with one list per circle id, in that user's config under
 * a key built by keyFor. saveSearch reads the list, moves the term to the front and writes it
 * back, loadHistory reads it, and clearHistory removes the key. Every call looks up the config for
 * UserSession.getUserId() at the moment it runs.
 */
package com.u17173.challenge.page.search.history

import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.page.user.UserSession

/**
 * 搜索历史
 */
class SearchHistory {

    companion object Store {

        /**
         * The newest term ends up first with no duplicate: with ["a","b"] stored, saving "b"
         * removes it and then inserts it at index 0, giving ["b","a"].
         */
        fun saveSearch(searchContent: String, circleId: String? = "") {
            val key = keyFor(circleId)
            // When nothing is stored yet the read yields null, so an empty list is started
            // instead.
            val history: MutableList<String> = Smart.getApp().config.getUserConfig(UserSession.getUserId()).readObjects(key, String::class.java) ?: ArrayList()
            history.remove(searchContent)
            history.add(0, searchContent)
            Smart.getApp().config.getUserConfig(UserSession.getUserId()).saveObjects(key, history)
        }

        /**
         * Returns null when nothing is stored for this key, and the fragment hides the history
         * section in that case.
         */
        fun loadHistory(circleId: String? = ""): List<String>? {
            val key = keyFor(circleId)
            return Smart.getApp().config.getUserConfig(UserSession.getUserId()).readObjects(key, String::class.java)
        }

        fun clearHistory(circleId: String? = "") {
            val key = keyFor(circleId)
            Smart.getApp().config.getUserConfig(UserSession.getUserId()).remove(key)
        }

        /**
         * Null and empty circle ids give the same key, and circle id "42" gives
         * "key_search_history_42".
         */
        private fun keyFor(circleId: String? = ""): String {
            return "key_search_history_${circleId ?: ""}"
        }
    }
}
