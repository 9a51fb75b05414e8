/*
 * Pages special-tag search results for a keyword and feeds them to the list base class, with the
 * view supplying challengeId and circleId through its arguments in start. RxBus events delivered
 * on the main thread drive it: a search event sets keyword and refreshes, while the other tags
 * forward tag add/remove and keyboard show/hide straight to the view.
 */
package com.u17173.challenge.page.publish.specialtag.searchResult

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.SpecialTag
import com.u17173.challenge.log.ErrorHandler

/** 选择专题搜索结果页-Presenter 实现。 */
class ChooseSpecialTagSearchResultPresenter(
		private val mView: ChooseSpecialTagSearchResultContract.ChooseSpecialTagSearchResultView,
		private val mDataService: DataService
) : SmartListPresenterImpl(), ChooseSpecialTagSearchResultContract.Presenter {

	var challengeId: String? = null
	var circleId: String? = null
	var keyword: String = ""
	/**
	 * Holds every result loaded so far for the current keyword, not just the user's choices; it is
	 * cleared when the first page loads.
	 */
	var selectedTags: ArrayList<SpecialTag> = ArrayList()

	override fun start() {
		// Requires the view to have arguments; the !! throws when getArguments returns null.
		challengeId = mView.getArguments()!!.get("challengeId") as String?
		circleId = mView.getArguments()!!.get("circleId") as String?
		super.start()
	}

	override fun getView(): SmartListView {
		return mView
	}

	override fun loadData() {
		// TIP：当关键字为空时，不请求数据。
		if (keyword.isEmpty()) {
			// 显示空数据提示。
			mView.showEmpty()
			// keyword starts empty, so the list shows empty until the first search event arrives.
			return
		}

		mDataService.searchSpecialTag(challengeId, circleId, keyword, mPageInfo.pageSize, mPageInfo.pageNo)
				.compose(SmartTransformer.applySchedulers())
				.subscribe({ page ->
					if (mPageInfo.isFirstPage) {
						selectedTags = ArrayList()
					}
					selectedTags.addAll(page.datas)
					// The flag is true once the running count reaches totalNum. For example, 20
					// and then 40 of 45 give false, and 45 gives true.
					onDataLoadSuccess(selectedTags, selectedTags.size >= page.totalNum)
				}, { e ->
					ErrorHandler.handle(e)
					onDataLoadFail()
				})
	}

	@Subscribe(tags = [Tag("publish_create_choose_specail_search")], thread = EventThread.MAIN_THREAD)
	fun onSearch(any: Any?) {
		// The payload must be a non-null String, otherwise the cast throws.
		this.keyword = any as String
		onRefresh()
	}

	@Subscribe(tags = [Tag("publish_create_choose_specail_tag_add")], thread = EventThread.MAIN_THREAD)
	fun specailTagAdd(specialTag: Any) {
		this.mView.addSpecialTag(specialTag)
	}

	@Subscribe(tags = [Tag("publish_create_choose_specail_tag_remove")], thread = EventThread.MAIN_THREAD)
	fun specailTagRemove(specialTag: Any) {
		this.mView.removeSpecialTag(specialTag)
	}

	@Subscribe(tags = [Tag("publish_create_choose_specail_tag_show_search")], thread = EventThread.MAIN_THREAD)
	fun showKeyboard(any: Any?) {
		this.mView.showKeyboard()
	}

	@Subscribe(tags = [Tag("publish_create_choose_specail_tag_show_index"), Tag("publish_create_choose_specail_tag_finish")], thread = EventThread.MAIN_THREAD)
	fun hideKeyboard(any: Any?) {
		this.mView.hideKeyboard()
	}
}
