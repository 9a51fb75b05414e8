/*
 * Maps a page of User models to search-user view models with SearchMapper.toSearchUserPage;
 * SearchRepositoryImpl runs it after UserPageUnwrapper in user search.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.SearchMapper
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.viewmodel.SearchUserVm
import io.reactivex.functions.Function

/**
 * 搜索-用户
 *
 */
internal object SearchUserPageMapper : Function<Page<User>, Page<SearchUserVm>> {

    override fun apply(it: Page<User>): Page<SearchUserVm> {
        return SearchMapper.toSearchUserPage(it)
    }
}
