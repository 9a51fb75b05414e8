/*
 * Shows a mix detail as one RecyclerView of blocks followed by replies, on top of the shared
 * detail-with-reply activity. The presenter supplies the blocks and the toolbar, directory and
 * headline data through the show methods, and registerProvider maps each block class to its
 * binder. Scrolling drives two floating child views: the compact toolbar appears once the first
 * block slides under it, and the directory bar appears once the directory block at position 1
 * slides under both bars, with its headline following the topmost visible block.
 * computeHeaderOffset makes scroll targets stop just below those bars.
 */
package com.u17173.challenge.page.mix

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.child.SmartChildView
import com.u17173.challenge.R
import com.u17173.challenge.data.model.MixDetail
import com.u17173.challenge.data.model.MixDetailReplyEntrance
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.page.common.reply.AbsBaseDetailWithReplyActivity
import com.u17173.challenge.page.feeddetail.model.EmptyItem
import com.u17173.challenge.page.feeddetail.model.NoReplyItem
import com.u17173.challenge.page.feeddetail.model.ReplyMoreItem
import com.u17173.challenge.page.feeddetail.model.ReplyTitleItem
import com.u17173.challenge.page.feeddetail.viewbinder.HalfEmptyViewBinder
import com.u17173.challenge.page.feeddetail.viewbinder.HotReplyDividerViewBinder
import com.u17173.challenge.page.feeddetail.viewbinder.NoReplyViewBinder
import com.u17173.challenge.page.feeddetail.viewbinder.ReplyTitleViewBinder
import com.u17173.challenge.page.feeddetail.viewbinder.ReplyViewBinder
import com.u17173.challenge.page.mix.viewbinder.MixDirectoryViewBinder
import com.u17173.challenge.page.mix.viewbinder.MixEndViewBinder
import com.u17173.challenge.page.mix.viewbinder.MixFeedViewBinder
import com.u17173.challenge.page.mix.viewbinder.MixHeadlineViewBinder
import com.u17173.challenge.page.mix.viewbinder.MixNextViewBinder
import com.u17173.challenge.page.mix.viewbinder.MixReplyEntranceViewBinder
import com.u17173.challenge.page.mix.viewbinder.MixTextViewBinder
import com.u17173.challenge.page.mix.viewbinder.MixTopViewBinder
import kotlinx.android.synthetic.main.mix_detail_activity.*
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/page/mixDetail")
class MixDetailActivity : AbsBaseDetailWithReplyActivity<MixDetailContract.Presenter>(), MixDetailContract.MixDetailView {

    /**
     * toolbar的高度
     */
    private val mToolbarHeight by lazy(
        ImmersionBarHeightGetter(this)
    )

    /**
     * 目录顶部的菜单栏高度
     */
    private val mDirectoryTopViewHeight by lazy(
        DirectoryTopHeightGetter(this)
    )

    /**
     * 没有悬浮头的标题距离顶部的距离
     */
    private val mHeadlinePaddingTop by lazy(
        HeadlinePaddingGetter(this)
    )

    /**
     * Like the heights above, this is computed once by its getter on first access and then cached;
     * computeHeaderOffset adds it as the final term of every offset.
     */
    private val mScrollDeviation by lazy(
        ScrollDeviationGetter(this)
    )

    /**
     * 创建滑动到顶部展示的toolbar
     */
    private val mToolbarChildView by lazy(
        ToolbarViewFactory(this)
    )

    /**
     * 创建滑动到顶部展示章节目录,
     */
    private val mMixDirectoryTopChildView by lazy(DirectoryTopViewFactory(this))

    /**
     * Reading the two lazy properties here creates the toolbar and the directory bar through their
     * factories if they do not exist yet.
     */
    override fun getChildViews(): ArrayList<SmartChildView<*>> =
        ArrayList<SmartChildView<*>>().apply {
            add(mToolbarChildView)
            add(mMixDirectoryTopChildView)
        }

    override fun getReplyContainer(): ViewGroup = mixDetailRootView

    override fun getInitialReplyType(): String {
        return "reply_mix"
    }


    /**
     * Stays reply_mix when there is no presenter or when the position is the one just before the
     * feed item index; every other position becomes comment_reply. Example: with a feed item index
     * of 5, position 4 gives reply_mix and position 7 gives comment_reply.
     */
    override fun getReplyTypeAt(position: Int): String {
        var replyType = "reply_mix"
        presenter?.let {
            if (position != it.getReplyListModel().getFeedItemIndexValue() - 1) {
                replyType = "comment_reply"
            }
        }
        return replyType
    }


    override fun onDestroy() {
        // The directory menu's bus registration is removed before the base teardown; the ?. skips
        // this when the view is null.
        directoryMenuView?.unregisterBus()
        super.onDestroy()
    }

    override fun onPause() {
        directoryMenuView?.clearContentAnimation()
        super.onPause()
    }

    override fun registerEvent() {
        super.registerEvent()
        ivBackWhite.setOnClickListener(BackClickListener(this))

        // 初始化ScrollListener
        initScrollListener()
        //在展示列表前,先隐藏头部顶部的bar
        mToolbarChildView.dismiss()

        // Requests the reply count only after the listeners and bar state are set up; nothing is
        // requested without a presenter.
        presenter?.getReplyCount()
    }

    /**
     * 监听滑动决定是否显示"当顶部"目录
     */
    private fun initScrollListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast assumes a LinearLayoutManager and throws if the list uses any other
                // layout manager.
                val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
                val topPosition = layoutManager.findFirstVisibleItemPosition()
                // Position 0 on top means the first block is still visible, so the directory bar
                // goes away and the toolbar follows that block's bottom edge. Any later position
                // keeps the toolbar shown and then handles the directory bar.
                when {
                    topPosition == 0 -> {
                        mMixDirectoryTopChildView.dismiss()
                        updateToolbarVisibility(layoutManager)
                    }
                    else -> {
                        mToolbarChildView.show()
                        // 目录模式已被关闭
                        if (presenter?.getBlock(1) !is MixDetailVm.DirectoryBlock) {
                            // Without a directory block at position 1 there is no directory bar to
                            // manage, so only the toolbar is updated.
                            return
                        }
                        // 最顶部显示的是目录block,则检查目录之下的block是否修改目录的标题
                        if (topPosition == 1) {
                            updateDirectoryTopVisibility(layoutManager)
                        } else {
                            mMixDirectoryTopChildView.show()
                            updateHeadlineBlock(layoutManager, topPosition)
                        }
                    }
                }
            }
        })
    }

    /**
     * 顶部选择章节高度 + toolbar高度
     */
    private fun computeHeaderOffset(layoutPosition: Int): Int {
        //是否目录模式
        val block = presenter?.getBlock(1)
        //该位置是标题 Block 时减去标题距离顶部的距离
        var headerOffset = if (presenter?.getBlock(layoutPosition) is MixDetailVm.HeadlineBlock) {
            // For headline blocks the padding is subtracted, so the block's top may sit that far
            // under the bars.
            mHeadlinePaddingTop.toInt()
        } else {
            0
        }

        // Example, assuming a toolbar of 56, a directory bar of 40, a headline padding of 12 and a
        // deviation of 0: with a directory, a headline target gives 56 + 40 - 12 = 84 and any
        // other block gives 96; without a directory, a headline gives 56 - 12 = 44.
        headerOffset = if (block is MixDetailVm.DirectoryBlock) {//有目录,偏移量为 目录+toolbar
            mToolbarHeight.toInt() + mDirectoryTopViewHeight.toInt() - headerOffset
        } else {//没有目录,偏移量为 toolbar
            mToolbarHeight.toInt() - headerOffset
        }
        headerOffset += mScrollDeviation.toInt()
        return headerOffset
    }

    override fun getScrollOffset(targetView: View, layoutPosition: Int): Int {
        // This is the distance to scroll so that the target's top lands just below the floating
        // bars. Example: a top of 500 with an offset of 96 gives 404.
        return targetView.top - computeHeaderOffset(layoutPosition)
    }

    /**
     * 根据第一项的位置显示或隐藏toolbar
     */
    private fun updateToolbarVisibility(layoutManager: LinearLayoutManager) {
        // Nothing changes if position 0 is not laid out. The toolbar shows once the first block's
        // bottom reaches the toolbar height: with a height of 56, a bottom of 50 shows it and a
        // bottom of 120 hides it.
        layoutManager.findViewByPosition(0)?.let {
            if (it.bottom <= mToolbarHeight)
                mToolbarChildView.show()
            else
                mToolbarChildView.dismiss()
        }

    }

    /**
     * 根据目录 block 的位置显示或隐藏顶部目录栏
     */
    private fun updateDirectoryTopVisibility(layoutManager: LinearLayoutManager) {
        // This is the same test as for the toolbar, applied to the directory block at position 1
        // against the combined height of the toolbar and the directory bar.
        layoutManager.findViewByPosition(1)?.let {
            if (it.bottom <= mToolbarHeight + mDirectoryTopViewHeight)
                mMixDirectoryTopChildView.show()
            else
                mMixDirectoryTopChildView.dismiss()
        }

    }

    private fun updateHeadlineBlock(layoutManager: LinearLayoutManager, topPosition: Int) {
        layoutManager.findViewByPosition(topPosition)?.also {
            // If the top item still reaches below both bars, its own headline is the current one.
            // Otherwise it is hidden behind the bars, so the next item's headline is used instead.
            if (it.bottom > mToolbarHeight + mDirectoryTopViewHeight)//当前显示block是最顶部可见的
                presenter?.getHeadlineBlock(topPosition)?.let { emitter ->
                    mMixDirectoryTopChildView.setCurrentHeadline(emitter)
                }
            else if (topPosition + 1 <= mAdapter.itemCount - 1) {//将顶部的下一条取出来
                presenter?.getHeadlineBlock(topPosition + 1)?.let {
                    mMixDirectoryTopChildView.setCurrentHeadline(it)
                }
            }
        }
    }

    override fun showHeadline(headlineBlock: MixDetailVm.HeadlineBlock) {
        mMixDirectoryTopChildView.setCurrentHeadline(headlineBlock)
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        // The adapter picks a binder by the item's exact class, so each block or reply model shown
        // on this page needs one registration here.
        adapter.register(MixDetailVm.TopBlock::class.java, MixTopViewBinder())
        adapter.register(MixDetailVm.DirectoryBlock::class.java, MixDirectoryViewBinder())
        adapter.register(MixDetailVm.HeadlineBlock::class.java, MixHeadlineViewBinder())
        adapter.register(MixDetailVm.TextBlock::class.java, MixTextViewBinder())
        adapter.register(FeedVm::class.java, MixFeedViewBinder())
        adapter.register(MixDetailVm.EndBlock::class.java, MixEndViewBinder())
        adapter.register(MixDetail.NextMix::class.java, MixNextViewBinder())
        adapter.register(ReplyTitleItem::class.java, ReplyTitleViewBinder())
        adapter.register(FeedRepliesVm.Item::class.java, ReplyViewBinder())
        adapter.register(NoReplyItem::class.java, NoReplyViewBinder())
        adapter.register(ReplyMoreItem::class.java, HalfEmptyViewBinder())
        adapter.register(EmptyItem::class.java, HotReplyDividerViewBinder())
        adapter.register(MixDetailReplyEntrance::class.java, MixReplyEntranceViewBinder())
    }

    override fun showContent() {
        super.showContent()
        // The white back icon appears only with content; showEmpty and showLoadFail hide it again
        // together with the toolbar.
        ivBackWhite.visibility = View.VISIBLE
    }

    override fun showToolbar(toolbarVm: MixDetailVm.ToolbarVm) {
        mToolbarChildView.bind(toolbarVm)
    }


    override fun showDirectory(directoryBlock: MixDetailVm.DirectoryBlock) {
        mMixDirectoryTopChildView.setData(directoryBlock)

    }

    override fun showEmpty() {
        super.showEmpty()
        mToolbarChildView.dismiss()
        ivBackWhite.visibility = View.GONE
    }

    override fun showLoadFail() {
        super.showLoadFail()
        mToolbarChildView.dismiss()
        ivBackWhite.visibility = View.GONE
    }

    /**
     * Returns the presenter's cover bitmap, or null when there is no presenter or no bitmap.
     */
    fun scheduleReplyRestore(): Bitmap? = presenter?.getCoverBitmap()

    override fun unregisterEvent() {
        super.unregisterEvent()
        presenter?.getDetailObjId()
    }

    override fun createPresenter(): MixDetailContract.Presenter = MixDetailPresenter(this)

    override fun getLayoutId(): Int = R.layout.mix_detail_activity

    override fun isKeyboardAdjustEnabled() = false
}
