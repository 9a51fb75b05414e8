/*
 * Drives the detail page toolbar: back, author nickname, follow button, share entry and share
 * count, plus a double tap on the title or blank area to scroll to the top. bind fills the views
 * from a ToolbarVm and keeps it for the click handlers and for ToolbarPresenter. The presenter
 * reads toolbarVm and calls refreshFollowButton and showShareSuccess when bus events arrive.
 * Showing or hiding the toolbar also switches the status bar font through the activity's
 * immersionBar, but only when the host is MixDetailActivity.
 */
package com.u17173.challenge.page.mix.childview.toolbar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.mvp.SmartView
import com.evnolin.android.arch.base.page.child.SmartChildView
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.component.textview.DoubleCheckTextView
import com.u17173.challenge.data.model.ShareMixSuccess
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.widget.avatar.view.AvatarView
import com.u17173.challenge.page.main.home.follow.holder.FollowButtonViewHolder
import com.u17173.challenge.page.mix.MixDetailActivity
import com.u17173.challenge.page.mix.share.MixShareHelper
import com.u17173.challenge.router.AppRouter

/**
 * 普通顶部区域
 */
class MixToolbarChildView(parentView: SmartView) :
    SmartChildView<ToolbarContract.Presenter>(parentView),
    ToolbarContract.ToolbarView {

    /**
     * Resolved at construction, so the toolbar and its child ids must be present in the activity's
     * layout by then.
     */
    private val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
    private val backView: ImageView = toolbar.findViewById(R.id.tvToolbarBack)
    private val authorLayout: ViewGroup = toolbar.findViewById(R.id.llToolbarAuthor)
    private val shareLayout: ViewGroup = toolbar.findViewById(R.id.llToolbarShare)
    private val shareCountView: TextView = toolbar.findViewById(R.id.tvToolbarShare)
    private val blankView: DoubleCheckTextView = toolbar.findViewById(R.id.tvBlank)
    private val titleView: DoubleCheckTextView = toolbar.findViewById(R.id.tvToolbarTitle)


    private val avatarView = AvatarView(toolbar)
    /**
     * Created on first use. bind reaches it only when there is an author, so bind alone does not
     * build it for a page without one.
     */
    private val followChildViewHolder by lazy {
        FollowButtonViewHolder(toolbar, null)
    }

    /**
     * Set only by bind; the presenter reads it through the contract.
     */
    override var toolbarVm: MixDetailVm.ToolbarVm? = null
        private set

    override fun registerEvent() {
        backView.setOnClickListener {
            ClickTracker.trackView(it)
            activity.finish()
        }
        shareLayout.setOnClickListener {
            ClickTracker.trackView(it)
            shareMix()
        }
        authorLayout.findViewById<TextView>(R.id.tvNickname).setOnClickListener {
            ClickTracker.trackView(it)
            // Nothing opens if no author or no user id is bound.
            toolbarVm?.author?.userId?.let { userId ->
                AppRouter.UserRouter.openUserHome(userId)
            }
        }

        blankView.setOnDoubleClickListener(object : DoubleCheckTextView.OnDoubleClickListener {
            override fun onDoubleClick(v: View) = scrollToTop()
        })

        titleView.setOnDoubleClickListener(object : DoubleCheckTextView.OnDoubleClickListener {
            override fun onDoubleClick(v: View) = scrollToTop()
        })
    }

    fun bind(toolbarVm: MixDetailVm.ToolbarVm) {
        this.toolbarVm = toolbarVm

        // A null author shows the plain title instead of the author block. The share count is set
        // in either branch.
        if (toolbarVm.author == null) {
            authorLayout.visibility = View.GONE
            titleView.visibility = View.VISIBLE
        } else {
            authorLayout.visibility = View.VISIBLE
            titleView.visibility = View.GONE
            avatarView.bind(toolbarVm.author.avatarVm)
            authorLayout.findViewById<TextView>(R.id.tvNickname).text =
                toolbarVm.author.nickname
            followChildViewHolder.setData(toolbarVm.followBtnVm)
        }

        setShareCount(toolbarVm.topBlock.shareCount)
    }

    override fun initView(view: View?) {
        // do nothing
    }

    override fun createPresenter(): ToolbarContract.Presenter? {
        return ToolbarPresenter(this)
    }

    override fun refreshFollowButton() {
        toolbarVm?.let {
            followChildViewHolder.setData(it.followBtnVm)
        }
    }

    override fun unregisterEvent() {
        // do nothing
    }

    fun show() {
        // The guard skips re-initializing the immersion bar when the visibility is already in the
        // requested state.
        if (toolbar.visibility == View.VISIBLE) return
        toolbar.visibility = View.VISIBLE
        setTopBarVisible(true)
    }

    fun dismiss() {
        if (View.GONE == toolbar.visibility) return
        toolbar.visibility = View.GONE
        setTopBarVisible(false)
    }

    override fun showShareSuccess(shareMixSuccess: ShareMixSuccess) {
        toolbarVm?.let {
            // Share events for other mixes are ignored; an event carrying a different mixId leaves
            // the count as it is.
            if (it.topBlock.mixId == shareMixSuccess.mixId) {
                setShareCount(shareMixSuccess.shareCount)
            }
        }
    }

    private fun setShareCount(count: Long) {
        // Zero shows no number, while a count of 15 shows 15.
        shareCountView.text = if (count == 0L) "" else count.toString()
    }

    // 双击顶部滚动列表到顶部
    private fun scrollToTop() {
        SmartBus.get().post("scroll_to_top", "")
        // Posts the scroll_to_top tag for whoever scrolls the list, then turns off the dark status
        // bar font, as dismiss does.
        setTopBarVisible(false)
    }

    private fun setTopBarVisible(visible: Boolean) {
        // Outside MixDetailActivity, the status bar is left as it is.
        if (activity is MixDetailActivity) {
            (activity as MixDetailActivity).immersionBar
                .statusBarDarkFont(visible)
                .init()
        }
    }

    private fun shareMix() {
        toolbarVm?.let {
            // The cover bitmap comes from MixDetailActivity.scheduleReplyRestore() and is stored
            // on the view model before sharing; any other host shares with no bitmap.
            if (activity is MixDetailActivity) {
                it.coverBitmapForShare =
                    (activity as MixDetailActivity).scheduleReplyRestore()
            } else {
                it.coverBitmapForShare = null
            }
            MixShareHelper.shareTopBlock(it.topBlock, it.coverBitmapForShare)
        }
    }

}
