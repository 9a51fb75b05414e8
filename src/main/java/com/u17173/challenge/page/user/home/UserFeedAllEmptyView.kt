package com.u17173.challenge.page.user.home

import android.content.Context
import com.evnolin.android.component.state.view.view.EmptyView
import com.u17173.challenge.R

/**
 * 自己的动态列表为空时的状态页
 */
class UserFeedAllEmptyView(context: Context) : EmptyView(context, R.layout.user_feed_all_empty)
