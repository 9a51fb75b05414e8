/*
 * Drives a circle's dynamics list: the first load builds the screen from the filter menu, one page
 * of feeds and the circle's select challenges. Later it refreshes or appends pages as the sort
 * order, filters and bus events change. loadData zips three DataService requests, onRefresh zips
 * two, and onLoadMore fetches only the next feed page. Each of them fills dynamicItems and hands
 * it to onDataLoadSuccess. The selected mood, tag, special tag and sortType are shared state read
 * by every page request, so handlers set them before calling refreshWithLoading. Main-thread RxBus
 * subscribers patch single items in place and notify the view by index.
 */
package com.u17173.challenge.page.circle.detail.dynamics

import android.text.TextUtils
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.R
import com.u17173.challenge.event.bus.CollapseFeedEvent
import com.u17173.challenge.event.bus.FeedLikeEvent
import com.u17173.challenge.event.bus.ReplyCountEvent
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.CircleSelectChallengeVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.viewmodel.FilterMenuVm
import com.u17173.challenge.log.ErrorHandler
import com.u17173.challenge.page.feed.list.payload.FeedReplyPayload
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * filterType 0 means tagId names a tag and 1 means it names a special tag; any other value, null
 * included, leaves nothing preselected.
 */
class CircleDynamicsPresenter(mView: CircleDynamicsContract.View, private val circleId: String,
                              private val mDataService: DataService, private val tagId: String?,
                              private val filterType: Int?) : SmartListPresenterImpl(), CircleDynamicsContract.Presenter {

    private val view: CircleDynamicsContract.View = mView

    override fun getView(): SmartListView = view

    /**
     * Sent with every page request; applyFilter swaps it between "latest" and "hottest".
     */
    private var sortType: String = "latest" // 默认按时间排序

    // 筛选选项
    private var selectedMood: FilterMenuVm.MoodItem? = null
    /**
     * Selected filter items; only their ids reach the requests, converted with toLong, so an id
     * set here must be numeric text.
     */
    private var selectedTag: FilterMenuVm.TagItem? = null
    private var selectedSpecialTag: FilterMenuVm.SpecialTagItem? = null

    init {
        when (filterType) {
            // A placeholder holding only the id, so the very first page request is already
            // filtered before the menu exists; applyFilterMenu later swaps in the real menu item.
            0 -> selectedTag = FilterMenuVm.TagItem().also { it.id = tagId }
            1 -> selectedSpecialTag = FilterMenuVm.SpecialTagItem().also { it.id = tagId }
        }
    }

    /**
     * zip emits only when all three requests succeed; any single error goes straight to the error
     * callback. The zip function returns the shared combinedItems list, and the success callback
     * reads it by index from the field.
     */
    override fun loadData() {
        // 1. 请求筛选选项
        val getFilterMenuObb = mDataService.getFilterMenu(circleId)
        // 2. 请求分页列表
        val fetchNextPageObb = mDataService.getCircleChallenges(circleId, mPageInfo.pageSize, mPageInfo.pageNo, selectedMood?.id?.toLong(), selectedSpecialTag?.id?.toLong(), selectedTag?.id?.toLong(), sortType)
        val selectChallengesObb = mDataService.getSelectChallenges(circleId)
        // 合并三个请求，有一个失败，则全部失败
        val combine = Observable.zip(getFilterMenuObb, fetchNextPageObb, selectChallengesObb,
                Function3<FilterMenuVm, Page<FeedVm>, CircleSelectChallengeVm, List<Any>> { t1, t2, t3 ->
                    return@Function3 combinedItems.apply {
                        // This add order fixes the indices read below: 0 filter menu, 1 feed page,
                        // 2 select challenges.
                        add(t1)
                        add(t2)
                        add(t3)
                    }
                })

        combine.compose(SmartTransformer.applySchedulers())
                .`as`(view.autoDispose<List<Any>>())
                .subscribe(
                        {
                            val filter = combinedItems[0] as? FilterMenuVm
                            val nextPage = combinedItems[1] as? Page<*>
                            val selectChallenges = combinedItems[2] as? CircleSelectChallengeVm

                            // Runs before showFilterMenu so the preselected item already has
                            // isChecked set when the menu is drawn.
                            applyFilterMenu(filter!!)
                            view.showFilterMenu(filter)

                            dynamicItems.run {
                                clear()
                                addAll(nextPage!!.datas!!)
                                // 有数据时才显示圈子精选挑战
                                if (nextPage.datas!!.size > 0) {
                                    if (selectChallenges?.selectChallenges?.size!! > 0) {
                                        // Select challenges sit after the first feed, and only
                                        // when the page has feeds and the challenge list is
                                        // non-empty. Example: feeds [A, B, C] become [A, S, B, C];
                                        // one feed [A] becomes [A, S], valid because index 1
                                        // equals the size.
                                        add(1, selectChallenges!!)
                                    }
                                }
                            }
                            // isFinish compares the page counter with totalNum to tell the base
                            // class whether more pages can be loaded.
                            onDataLoadSuccess(dynamicItems, mPageInfo.isFinish(nextPage.totalNum)) // 刷新成功，显示返回数据
                        }
                        ,
                        {
                            // Errors are handed to ErrorHandler first, then the base class is told
                            // the load failed.
                            ErrorHandler.handle(it)
                            onDataLoadFail()
                        }
                )
    }

    // 应用筛选
    private fun applyFilterMenu(filterMenuVm: FilterMenuVm) {
        // 有其他类型选项需要单独选中，显示hover效果，目前暂只有tag、specialTag
        when (filterType) {
            // Uses the same filterType codes as init, so only the preselected kind of item is
            // looked up in the real menu.
            0 -> selectTag(filterMenuVm.tags)
            1 -> selectSpecialTag(filterMenuVm)
        }
    }

    // 选中tag特征，外面传过来一个id
    private fun selectTag(tags: List<FilterMenuVm.TagItem>) {
        // Matches by id only. If no tag matches, selectedTag becomes null, the init placeholder is
        // dropped and later requests carry no tag filter; the notice appears only on a match.
        val tag = tags.find { it.id == tagId }
        tag?.isChecked = true
        selectedTag = tag
        tag?.title?.let { view.showNotice(it) }
    }

    // 选中具有活动特征的tag，外面传过来一个id
    private fun selectSpecialTag(filterMenuVm: FilterMenuVm) {
        // 选项是特殊标签时
        if (filterMenuVm.isSpecialTagSingleLevel) {
            // A single-level menu is searched directly; a grouped menu is handled below.
            val specialTag = filterMenuVm.singleSpecialTags.find { it.id == tagId }
            specialTag?.isChecked = true
            specialTag?.title?.let { view.showNotice(it) }
            selectedSpecialTag = specialTag
            return
        }

        // 选项是特殊标签分组时
        val specialTagGroup = filterMenuVm.groupSpecialTags.getOrNull(0) ?: return
        // Only the first group is searched; with no groups the method returns early and the init
        // placeholder stays selected.
        val specialTag = specialTagGroup.specialTagItems.find { it.id == tagId }
        specialTag?.isChecked = true
        specialTag?.title?.let { view.showNotice(it) }
        selectedSpecialTag = specialTag
    }

    /**
     * The page number is reset before the request is built, so the first page is always fetched.
     */
    override fun onRefresh() {
        mPageInfo.resetPageNo()

        /**
         * 合并两个请求，有一个失败，则全部失败
         */
        val fetchNextPageObb = mDataService.getCircleChallenges(circleId, mPageInfo.pageSize, mPageInfo.pageNo, selectedMood?.id?.toLong(), selectedSpecialTag?.id?.toLong(), selectedTag?.id?.toLong(), sortType)
        val selectChallengesObb = mDataService.getSelectChallenges(circleId)
        val combine = Observable.zip(fetchNextPageObb, selectChallengesObb, BiFunction<Page<FeedVm>, CircleSelectChallengeVm, List<Any>> { t1, t2 ->
            return@BiFunction combinedItems.apply {
                // Cleared here so indices 0 and 1 hold exactly this refresh's page and challenges.
                clear()
                add(t1)
                add(t2)
            }
        })

        combine.compose(SmartTransformer.applySchedulers())
                .`as`(view.autoDispose<List<Any>>())
                .subscribe(
                        {
                            val nextPage = combinedItems[0] as? Page<*>
                            val selectChallenges = combinedItems[1] as? CircleSelectChallengeVm
                            dynamicItems.run {
                                clear()
                                nextPage?.datas?.let { addAll(it) }
                                // 有数据时才显示圈子精选挑战
                                if (nextPage?.datas?.size!! > 0) {
                                    // Same rule as the first load: challenges go in at index 1
                                    // only after at least one feed.
                                    if (selectChallenges!!.selectChallenges!!.size > 0) {
                                        add(1, selectChallenges)
                                    }
                                }
                            }
                            // Leaves the loading state entered by refreshWithLoading.
                            view.showContent()
                            onDataLoadSuccess(dynamicItems, mPageInfo.isFinish(nextPage!!.totalNum.toLong())) // 刷新成功，显示返回数据
                        },
                        {
                            ErrorHandler.handle(it)
                            onDataLoadFail()
                        }
                )
    }

    /**
     * The page number is raised before the request; results are appended, and the select
     * challenges item stays where the last refresh put it.
     */
    override fun onLoadMore() {
        mPageInfo.addPageNo()
        mDataService.getCircleChallenges(circleId, mPageInfo.pageSize, mPageInfo.pageNo, selectedMood?.id?.toLong(), selectedSpecialTag?.id?.toLong(), selectedTag?.id?.toLong(), sortType)
                .compose(SmartTransformer.applySchedulers())
                .`as`(view.autoDispose<Page<FeedVm>>())
                .subscribe(
                        {
                            dynamicItems.addAll(it.datas!!)
                            onDataLoadSuccess(dynamicItems, mPageInfo.isFinish(it.totalNum))
                        },
                        {
                            ErrorHandler.handle(it)
                            onDataLoadFail()
                        }
                )
    }

    /**
     * Filter changes show the loading view first; bus-driven refreshes call onRefresh directly and
     * skip it.
     */
    private fun refreshWithLoading() {
        view.showLoading()
        onRefresh()
    }

    override fun applyFilter() {
        when (sortType) {
            "hottest" -> sortType = "latest"
            "latest" -> sortType = "hottest"
        }

        refreshWithLoading()
    }

    @Subscribe(tags = [(Tag("circle_filter_menu_mood"))], thread = EventThread.MAIN_THREAD)
    /**
     * A checked mood becomes the filter and its title the keyword label; an unchecked one clears
     * the filter and restores the default label text.
     */
    fun moodsAddOrRemove(mood: FilterMenuVm.MoodItem) {
        if (mood.isChecked) {
            selectedMood = mood
            selectedMood?.title?.let { view.showKeyword(it) }
        } else {
            selectedMood = null
            view.showKeyword(view.getActivity().getString(R.string.circle_filter_menu_mood))
        }

        refreshWithLoading()
    }

    @Subscribe(tags = [(Tag("circle_filter_menu_tag"))], thread = EventThread.MAIN_THREAD)
    /**
     * The previous tag is unchecked and passed to showTag to redraw it before the new tag replaces
     * it; unchecking drops the tag filter.
     */
    fun tagsAddOrRemove(tag: FilterMenuVm.TagItem) {
        if (tag.isChecked) {
            selectedTag?.let {
                it.isChecked = false
                view.showTag(it) // 取消之前选中的效果
            }
            selectedTag = tag
            selectedTag?.title?.let { view.removeTag(it) }
        } else {
            selectedTag = null
            view.removeTag(view.getActivity().getString(R.string.circle_filter_menu_tag))
        }

        refreshWithLoading()
    }

    @Subscribe(tags = [(Tag("circle_filter_menu_special_tag"))], thread = EventThread.MAIN_THREAD)
    fun specialTagsAddOrRemove(specialTag: FilterMenuVm.SpecialTagItem) {
        // Whatever special tag was selected before is unchecked first, whether or not the incoming
        // item is checked.
        val oldTagV = selectedSpecialTag
        oldTagV?.let {
            it.isChecked = false
            // An item whose categoryId equals the text of Long.MIN_VALUE is hidden instead of
            // redrawn.
            if (it.categoryId != Long.MIN_VALUE.toString()) view.showSpecialTag(it)
            else view.hideSpecialTag(it)
        } // 取消之前选中的效果

        if (specialTag.isChecked) {
            selectedSpecialTag = specialTag
            selectedSpecialTag?.title?.let { view.showSortOrder(it) }
        } else {
            selectedSpecialTag = null
            view.showSortOrder("")
        }
        refreshWithLoading()
    }

    @Subscribe(tags = [(Tag("feed_like_status"))], thread = EventThread.MAIN_THREAD)
    /**
     * Updates the first FeedVm with the matching id; return is a non-local return from the inline
     * forEachIndexed, so it ends the whole method.
     */
    fun refreshLikeStatus(vm: FeedLikeEvent) {
        dynamicItems.forEachIndexed { index, it ->
            val feed = it as? FeedVm
            if (feed?.id == vm.feedId) {
                feed!!.countVm.likeCount = vm.likeCount
                feed.countVm.likeStatus = vm.likeStatus

                view.notifyItemChanged(index)
                return
            }
        }
    }

    @Subscribe(tags = [(Tag("remove_feed_success"))], thread = EventThread.MAIN_THREAD)
    /**
     * Removes the matching feed and keeps the select challenges item behind the first feed.
     */
    fun deleteDynamics(feedId: String) {
        // 如果动态列表为empty，则直接返回
        if (dynamicItems.isEmpty()) return
        // 获取圈子精选挑战
        val selectChallenges: CircleSelectChallengeVm? = if (dynamicItems.size > 1) dynamicItems[1] as? CircleSelectChallengeVm else null
        dynamicItems.forEachIndexed { index, it ->
            val feed = it as? FeedVm
            if (feed?.id == feedId) {
                // Returning right after this removal keeps the loop from going on over a list that
                // changed under it; setItems passes the new list to the base class.
                dynamicItems.removeAt(index)
                setItems(dynamicItems)
                if (dynamicItems.isEmpty()) {
                    view.showEmpty()
                    view.notifyDataSetChanged()
                } else {
                    view.notifyItemRemoved(index)
                }
                // 如果删除的为第一条数据，且动态列表长度>1，并且要显示圈子精选挑战，则显示出来
                if (index == 0 && selectChallenges != null && dynamicItems.size > 1) {
                    if (dynamicItems.size == 1) {
                        dynamicItems.remove(0)
                        setItems(dynamicItems)
                        view.notifyItemRemoved(0)
                    } else {
                        // When the first feed is removed, the challenges item moves back behind
                        // the new first feed. Example: [A, S, B, C] minus A gives [S, B, C], then
                        // [B, S, C]; both rows 0 and 1 change.
                        dynamicItems.add(1, dynamicItems.removeAt(0))
                        setItems(dynamicItems)
                        view.notifyItemRangeChanged(0, 2)
                    }
                }
                return
            }
        }
    }

    @Subscribe(tags = [(Tag("circle_detail_refresh_dynamics"))], thread = EventThread.MAIN_THREAD)
    /**
     * The event value is ignored; any post reloads the first page without the loading view.
     */
    fun refresh(refresh: String) {
        onRefresh()
    }

    @Subscribe(tags = [(Tag("publish_create_dynamic_success"))], thread = EventThread.MAIN_THREAD)
    /**
     * A newly published dynamic shows up through a full first-page reload; feedId is not used.
     */
    fun publishSuccess(feedId: String) {
        onRefresh()
    }

    /**
     * 滑动页面，回到第一个item，需要重置筛选项
     */
    @Subscribe(tags = [(Tag("circle_detail_move_to_top"))], thread = EventThread.MAIN_THREAD)
    fun moveToTop(pos: String) {
        // Only position "0" resets the filters; parseInt throws on non-numeric text, and nothing
        // here catches it.
        if (Integer.parseInt(pos) == 0) {
            view.resetFilter()
        }
    }

    /**
     * 折叠动态内容时，通知页面选中对应位置
     */
    @Subscribe(tags = [(Tag("collapse_feed_content"))], thread = EventThread.MAIN_THREAD)
    fun onCollapseFeedContent(vm: CollapseFeedEvent) {
        // The position comes from the event and may be stale after deletions or refreshes; an
        // out-of-range index is ignored.
        try {
            val dynamicVm = dynamicItems.get(vm.position)
            if (dynamicVm is FeedVm) {
                // contentVm is compared with equals, so the tab is selected only if the item at
                // that position still shows the same content.
                if (dynamicVm.contentVm == vm.contentVm) {// 判断两个动态是否同一个
                    view.setSelectedTab(vm.position)
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // 位置已失效时忽略
        }
    }

    /**
     * 动态删除评论或者新增评论后，动态评论数刷新
     */
    @Subscribe(tags = [Tag("change_reply_count_success")], thread = EventThread.MAIN_THREAD)
    fun onChangeReplyCountSuccess(replyCountVm: ReplyCountEvent) {
        // 如果动态id为空，则不执行后续逻辑
        if (TextUtils.isEmpty(replyCountVm.feedId)) {
            // With an empty feedId no item can match, so the scan is skipped.
            return
        }
        dynamicItems.forEachIndexed { index, it ->
            if (it is FeedVm) {
                if (it.id == replyCountVm.feedId) {
                    it.countVm.replyCount = replyCountVm.replyCount
                    // The payload allows a partial rebind of the reply count rather than a full
                    // row redraw.
                    view.notifyItemChanged(index, FeedReplyPayload())
                    return
                }
            }
        }
    }

    /**
     * Items shown by the list: FeedVm entries plus at most one CircleSelectChallengeVm at index 1.
     * These fields are initialized after the init block, so init must not touch them.
     */
    private val dynamicItems = mutableListOf<Any>()
    /**
     * Scratch list that receives zip results; the callbacks read it back by position.
     */
    private val combinedItems = mutableListOf<Any>()
}
