/*
 * Drives the mix detail screen. loadData fetches the detail plus one page of replies, and
 * applyRepliesResult rebuilds the flat blocks list on the first page, then hands the replies to a
 * lazily built reply sub-presenter. After the list is shown, it indexes headline positions so the
 * directory can scroll to a headline and the view can ask which headline covers any row. RxBus
 * handlers run on the main thread, patch counts in place and rebind single rows with payloads. The
 * cover image loads asynchronously and is cached for sharing.
 */
package com.u17173.challenge.page.mix

import android.graphics.Bitmap
import android.text.TextUtils
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.base.report.CrashReporter
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.MixService
import com.u17173.challenge.data.model.MixDetailReplyEntrance
import com.u17173.challenge.data.model.ShareMixSuccess
import com.u17173.challenge.data.viewmodel.AvatarVm
import com.u17173.challenge.data.viewmodel.CountVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.data.viewmodel.MixDetailWithRepliesVm
import com.u17173.challenge.feed.action.ActionState
import com.u17173.challenge.feed.action.ContentState
import com.u17173.challenge.feed.action.ReplyCountVm
import com.u17173.challenge.page.common.reply.ReplyPresenterView
import com.u17173.challenge.page.feeddetail.model.ReplyTitleItem
import com.u17173.challenge.page.mix.share.MixShareHelper
import com.u17173.challenge.page.mix.reply.MixReplyPresenter
import com.u17173.challenge.page.mix.viewbinder.MixFeedViewBinder
import com.u17173.challenge.page.mix.viewbinder.MixTopViewBinder
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.util.ActivityUtil

class MixDetailPresenter(internal val mView: MixDetailContract.MixDetailView, private val mMixService: MixService = DataManager.getInstance().mixService) : SmartListPresenterImpl(), MixDetailContract.Presenter {

    private var coverBitmap: Bitmap? = null

    /**
     * Resolved on first access through MixIdLoader; the !! makes that first access throw if the
     * loader yields null.
     */
    internal val mixId: String by lazy {
        MixIdLoader(this)()!!
    }

    // 攻略总蓝图的每个item，包括框架、标题、卡片、内容等所有
    internal val blocks = mutableListOf<Any>()

    // 标题对应的block位于list中的位置
    // key为headline的index，value为headline所位于list的index
    private val mHeadlineIndexToListPosMap = hashMapOf<Int, Int>()

    // map结构，key为item在list中的位置，value为对应的headline的内容
    // 如果一个headline下有两个item（标题，卡片内容），那么两个item的序号会被放进map
    private val headlineBlocks = hashMapOf<Int, MixDetailVm.HeadlineBlock>()
    /**
     * Built on first use by MixParamsFactory; the same instance serves reply display, bus
     * registration and the reply list scroll position.
     */
    private val mMixReplyListSubPresenter: MixReplyPresenter by lazy { MixParamsFactory(this)() }

    // 每个headline在list中的位置
    private val headlineBlockPositions: MutableList<Int> = mutableListOf()

    override fun getView(): SmartListView {
        return mView
    }

    override fun getReplyListModel(): ReplyPresenterView {
        return mMixReplyListSubPresenter
    }

    /**
     * Registers the reply sub-presenter's bus subscriber with SmartBus; getDetailObjId below
     * unregisters it.
     */
    override fun getReplyCount() {
        SmartBus.get().register(mMixReplyListSubPresenter.busSubscriber)
    }

    override fun getDetailObjId() {
        // Any exception from unregistering is reported to CrashReporter and swallowed.
        try {
            SmartBus.get().unregister(mMixReplyListSubPresenter.busSubscriber)
        } catch (e: Exception) {
            CrashReporter.getInstance().report(e)
        }
    }

    override fun loadData() {
        // Requests the page described by mPageInfo. Results go to MixRepliesConsumer and errors to
        // LoadFailureConsumer, and the subscription ends with the view through disposeOnDestroy.
        mMixService.loadMixDetail(mixId, mPageInfo.pageSize, mPageInfo.pageNo)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(MixRepliesConsumer(this), LoadFailureConsumer(this))
    }

    /**
     * On the first page the blocks are rebuilt as the detail blocks, then a reply-count title,
     * then a reply entrance; later pages leave blocks untouched and only pass feed replies to the
     * sub-presenter. A first page without mixDetailVm is treated as a load failure before anything
     * is shown.
     */
    internal fun applyRepliesResult(vm: MixDetailWithRepliesVm) {
        val mixDetailVm: MixDetailVm?
        if (mPageInfo.isFirstPage) {
            blocks.clear()
            mixDetailVm = vm.mixDetailVm
            if (mixDetailVm == null) {
                onDataLoadFail()
                return
            }
            blocks.addAll(mixDetailVm.blocks)
            // 新增为block，显示回复数(全部评论(x))
            blocks.add(buildReplyCountBlock(mixDetailVm))
            blocks.add(buildReplyEntrance())
        } else {
            mixDetailVm = null
        }

        val replyListModel = mMixReplyListSubPresenter
        replyListModel.showReplies(vm.mixDetailVm?.hotReplies, vm.feedReplies, mPageInfo.isFirstPage)
        // Must follow the list rebuild; the finish flag comes from mPageInfo.isFinish given the
        // total reply count.
        onDataLoadSuccess(blocks, mPageInfo.isFinish(vm.feedReplies.totalNum))
        if (mPageInfo.isFirstPage) {
            // These first-page steps read the rebuilt blocks: the cover URL comes from the top
            // block at position 0, and fillHeadlineBlocks depends on the positions collected by
            // indexHeadlineBlocks.
            loadCoverImage(getTopBlock()?.coverThumb)
            indexHeadlineBlocks()
            fillHeadlineBlocks()

            mixDetailVm?.let {
                mView.showToolbar(it.toolbarVm)
                // Expects the directory, when there is one, at position 1 of the detail blocks;
                // any other type there leaves the directory unshown.
                it.blocks[1].let { block ->
                    if (block is MixDetailVm.DirectoryBlock) {
                        mView.showDirectory(block)
                    }
                }
            }
            mView.resetLoadingState()
            replyListModel.loadInitialReplies()
        }
    }

    /**
     * Updates the count only when block 0 is the top block for the same mix id, rebinding that row
     * with a ShareCountPayload. Any non-null success is then rebroadcast on update_share_count.
     */
    internal fun applyShareMixSuccess(success: ShareMixSuccess?) {
        success?.let { shareMixSuccess ->
            val block = blocks[0]
            if (block is MixDetailVm.TopBlock && block.mixId == shareMixSuccess.mixId) {
                block.shareCount = shareMixSuccess.shareCount
                mView.notifyItemChanged(0, MixTopViewBinder.ShareCountPayload(block.shareCount))
            }
            SmartBus.get().post("update_share_count", success)
        }
    }

    internal fun handleLoadFailure() {
        onDataLoadFail()
    }

    /**
     * Maps every row from a headline up to the row before the next headline to that headline
     * block, and the last headline runs to the row before the EndBlock. Example: headlines at rows
     * 4 and 7 with the EndBlock at 12 map rows 4–6 to the block at 4 and rows 7–11 to the block at
     * 7.
     */
    private fun fillHeadlineBlocks() {
        headlineBlockPositions.forEachIndexed { index, _ ->
            val startIndex = headlineBlockPositions[index]
            var endIndex = if (index == headlineBlockPositions.lastIndex)
            // 找到 MixDetailVm.EndBlock 的index
                findEndBlockIndex() - 1
            else headlineBlockPositions[index + 1] - 1
            if (endIndex == -1) {
                endIndex = headlineBlockPositions.lastIndex
            }
            for (i in startIndex..endIndex) {
                headlineBlocks[i] = (blocks[startIndex] as MixDetailVm.HeadlineBlock)
            }
        }
    }

    /**
     * The count comes from the top block's replyCount, or is 0 when block 0 is not a top block.
     */
    private fun buildReplyCountBlock(mixDetailVm: MixDetailVm): ReplyTitleItem {
        val vm = CountVm()
        vm.replyCount = getReplyCount(mixDetailVm)
        return ReplyTitleItem("全部评论", vm)
    }

    /**
     * Logged-out users get an entrance with no avatar; a logged-in session with no user object
     * still gets an empty AvatarVm.
     */
    private fun buildReplyEntrance(): MixDetailReplyEntrance {
        val vm = MixDetailReplyEntrance()
        if (!UserSession.isLogin()) {
            return vm
        }
        val avatarVm = AvatarVm()
        val user = UserSession.getUser()
        if (user != null) {
            avatarVm.userId = user.id
            avatarVm.avatar = user.avatar
            // Any non-empty verified value marks the avatar as authenticated.
            avatarVm.isAuth = !TextUtils.isEmpty(user.verified)
        }
        vm.avatarVm = avatarVm
        return vm
    }

    @Subscribe(tags = [Tag("do_share_mix")], thread = EventThread.MAIN_THREAD)
    fun doShareMix(any: Any) {
        // Bus events can arrive after the activity is gone, so handlers that touch the view first
        // check that it is still alive.
        if (!ActivityUtil.isAlive(mView.activity)) {
            return
        }
        // getCoverBitmap returns null until the asynchronous cover load has delivered, so an early
        // share receives null.
        MixShareHelper.shareTopBlock(getTopBlock(), getCoverBitmap())
    }

    @Subscribe(tags = [Tag("mix_share_succeed")], thread = EventThread.MAIN_THREAD)
    fun shareMix(mixId: String) {
        if (!ActivityUtil.isAlive(mView.activity)) {
            return
        }
        // Reports the share to the service; ShareMixConsumer receives the result together with the
        // mix id, and errors go to ErrorLogger.
        mMixService.shareMix(mixId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(ShareMixConsumer(this, mixId), ErrorLogger)
    }

    // 更新回复数变化
    @Subscribe(tags = [Tag("change_reply_count_success")], thread = EventThread.MAIN_THREAD)
    fun onChangeReplyCountSuccess(replyCountVm: ReplyCountVm) {

        // Events without a feed id are ignored; otherwise only the first FeedVm with that id is
        // updated, and the loop returns there.
        if (TextUtils.isEmpty(replyCountVm.feedId)) {
            return
        }

        blocks.forEachIndexed { index, item ->
            if (item is FeedVm) {
                if (item.id == replyCountVm.feedId) {
                    item.countVm.replyCount = replyCountVm.replyCount
                    mView.notifyItemChanged(index, MixFeedViewBinder.ReplyPayload())
                    return
                }
            }
        }
    }

    // 点赞数等有改变
    @Subscribe(tags = [Tag("feed_like_status")], thread = EventThread.MAIN_THREAD)
    fun switchLikeStatus(likeStatusVm: ActionState) {
        // Copies count and status from the event into the first matching feed and rebinds only
        // that row with a LikePayload.
        blocks.forEachIndexed { index, item ->
            if (item is FeedVm) {
                if (item.id == likeStatusVm.actionId) {
                    item.countVm.likeCount = likeStatusVm.count
                    item.countVm.likeStatus = likeStatusVm.status
                    mView.notifyItemChanged(index, MixFeedViewBinder.LikePayload())
                    return
                }
            }
        }
    }

    // 收起展开
    @Subscribe(tags = [Tag("collapse_feed_content")], thread = EventThread.MAIN_THREAD)
    fun onCollapseFeedContent(vm: ContentState) {

        if (!ActivityUtil.isAlive(mView.activity)) {
            return
        }

        try {
            // vm.position may lie past the current list, in which case the
            // IndexOutOfBoundsException is swallowed; scrolling happens only when that row still
            // holds an equal content model.
            val item = blocks[vm.position]
            if (item is FeedVm && item.contentVm == vm.contentVm) {
                mView.scrollToPosition(vm.position)
            }
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    @Subscribe(tags = [Tag("user_login")], thread = EventThread.MAIN_THREAD)
    fun onUserLogin(isFirstLogin: Any) {
        // Calls onRefresh so the screen reloads for the newly logged-in user.
        onRefresh()
    }

    private fun getReplyCount(mixDetailVm: MixDetailVm): Int {
        val block = mixDetailVm.blocks?.get(0)
        if (block is MixDetailVm.TopBlock) {
            return block.replyCount.toInt()
        }
        return 0
    }

    /**
     * Null when nothing is loaded or block 0 is not a TopBlock.
     */
    override fun getTopBlock(): MixDetailVm.TopBlock? {
        if (blocks.isEmpty()) {
            return null
        }
        return blocks[0] as? MixDetailVm.TopBlock
    }


    override fun getCoverBitmap(): Bitmap? {
        return coverBitmap
    }

    /**
     * 加载顶部封面
     */
    private fun loadCoverImage(url: String?) {
        // Glide delivers the bitmap later through CoverBitmapTarget, which stores it with
        // setCoverBitmapValue.
        if (url == null) return

        GlideUtils.with(mView.activity)
                .asBitmap()
                .load(url)
                .into(CoverBitmapTarget(this))
    }

    internal fun setCoverBitmapValue(bitmap: Bitmap?) {
        coverBitmap = bitmap
    }

    @Subscribe(tags = [Tag("scroll_to_reply_list_top")], thread = EventThread.MAIN_THREAD)
    fun scrollToReplyListTop(any: Any) {
        if (!ActivityUtil.isAlive(mView.activity)) {
            return
        }
        // A value of -1 means the reply list has no row to scroll to, so nothing happens.
        val there = mMixReplyListSubPresenter.getFeedItemIndexValue()
        if (there == -1) return
        mView.scrollToPosition(there)
    }

    @Subscribe(tags = [Tag("scroll_to_specific_headline")], thread = EventThread.MAIN_THREAD)
    fun scrollToSpecificHeadline(headlineIndex: String) {
        if (!ActivityUtil.isAlive(mView.activity)) {
            return
        }
        // Headline indexes in the event are 1-based, and indexHeadlineBlocks stores keys as
        // value.index minus one, so "3" looks up key 2; unknown keys return early.
        val headlineIndexInt = headlineIndex.toInt()-1
        val listPosition = mHeadlineIndexToListPosMap[headlineIndexInt] ?: return
        if (listPosition == -1) return
        mView.scrollToPosition(listPosition)
        // Only HeadlineBlock positions are stored in the map, so the cast expects that row to
        // still hold one; the view is also told which headline is now shown.
        val headlineBlock = blocks[listPosition] as MixDetailVm.HeadlineBlock
        mView.showHeadline(headlineBlock)
    }

    @Subscribe(tags = [Tag("scroll_to_top")], thread = EventThread.MAIN_THREAD)
    fun scrollToTop(any: Any) {
        mView.scrollToPosition(0)
    }

    /**
     * 给"标题"在"全部list"中的位置做索引
     */
    private fun indexHeadlineBlocks() {

        // Scans in order and stops at the first EndBlock, so headlines after it are not indexed.
        // For example, a headline with index 2 at row 9 maps key 1 to 9 and adds 9 to
        // headlineBlockPositions.
        blocks.forEachIndexed { index, value ->
            if (value is MixDetailVm.HeadlineBlock) {
                mHeadlineIndexToListPosMap[value.index.toInt()-1] = index
                headlineBlockPositions.add(index)
            }
            if (value is MixDetailVm.EndBlock) {
                return
            }
        }
    }

    /**
     * Throws if index lies outside blocks.
     */
    override fun getBlock(index: Int): Any? {
        return blocks[index]
    }

    /**
     * Null for rows covered by no headline, such as rows before the first headline or from the
     * EndBlock on.
     */
    override fun getHeadlineBlock(index: Int): MixDetailVm.HeadlineBlock? {
        return headlineBlocks[index]
    }

    /**
     * Returns -1 when the list holds no EndBlock.
     */
    private fun findEndBlockIndex(): Int {
        blocks.forEachIndexed { index, block ->
            if (block is MixDetailVm.EndBlock) {
                return index
            }
        }
        return -1
    }
}
