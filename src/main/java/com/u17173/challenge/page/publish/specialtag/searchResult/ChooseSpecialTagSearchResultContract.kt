package com.u17173.challenge.page.publish.specialtag.searchResult

import android.os.Bundle

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

/** 选择专题搜索结果页-MVP 契约接口。 */
interface ChooseSpecialTagSearchResultContract {

	/** 选择专题搜索结果页视图 */
	interface ChooseSpecialTagSearchResultView : SmartListView {

		/** 显示键盘 */
		fun showKeyboard()

		/** 隐藏键盘 */
		fun hideKeyboard()

		/** 获取参数 */
		fun getArguments(): Bundle?

		/** 添加选中专题标签 */
		fun addSpecialTag(tag: Any)

		/** 移除选中专题标签 */
		fun removeSpecialTag(tag: Any)
	}

	/** 选择专题搜索结果页 Presenter */
	interface Presenter : SmartListPresenter
}
