/*
 * As the app bar scrolls, shows or hides the circle icon, title and subscribe status in the
 * toolbar. Offsets beyond half the toolbar height move state from expanded to collapsed and
 * animate the views in; smaller offsets move it back and fade them out, after which
 * ToolbarAnimationListener hides them. Animations run only on state changes, and while subscribed
 * the status label stays hidden.
 */
package com.u17173.challenge.page.circle.home

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R

class CircleHomeToolbarController(private val view: View) : AppBarLayout.OnOffsetChangedListener{

    // region 私有变量

    /**
     * 滑动距离
     *
     */
    private var verticalOffset = 0

    /**
     * 是否订阅该圈子
     *
     */
    private var subscribed = false

    /**
     * Toolbar 圈子信息的显示状态
     *
     */
    private var state = 0

    /**
     * Resolved through ToolbarHeightFactory on first use, not at construction.
     */
    private val mToolBarHeight: Float by lazy(ToolbarHeightFactory)

    /**
     * Views animate between this alpha and fully opaque, never to full transparency.
     */
    private val fadeAlpha = 0.1f

    private val animationDuration = 100L

    init {
        // Starts with views hidden and state expanded, matching an app bar at rest.
        hideToolbarViews()
    }

    // endregion

    // region properties

    fun getView(): View {
        return view
    }

    // endregion

    // region 公有方法

    fun onExpanded() {
        // Reverts only when the last saved offset is under half the toolbar height, so a call
        // while scrolled far keeps the views shown.
        if (state == STATE_COLLAPSED && Math.abs(verticalOffset) < getToolbarHeight() / 2) {
            state = STATE_EXPANDED
            animateToolbarIn()
        }
    }

    fun onCollapsed() {
        // Unlike onExpanded, ignores the offset and shows the views whenever the state was
        // expanded.
        if (state == STATE_EXPANDED) {
            state = STATE_COLLAPSED
            animateToolbarOut()
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {

        verticalOffset = offset  // 保存滚动距离变化
        // Example: a toolbar height of 56 gives a threshold of 28, so offset -30 shows the views,
        // while -20 or exactly -28 hides them.
        if (Math.abs(offset) > getToolbarHeight() / 2) {  // 当偏移超过Toolbar高度一半，显示Toolbar圈子信息
            if (state == STATE_EXPANDED) {
                state = STATE_COLLAPSED
                animateToolbarOut()
            }
        } else {  // 不足一半则隐藏Toolbar圈子信息
            if (state == STATE_COLLAPSED) {
                state = STATE_EXPANDED
                animateToolbarIn()
            }
        }
    }

    /**
     * 显示 toolbar 图标
     *
     */
    fun animateToolbarOut() {

        showToolbarViews()

        // Starts half a toolbar height below and slides up into place while fading in from
        // fadeAlpha.
        val translate = TranslateAnimation(0f, 0f, getToolbarHeight() / 2, 0f)
        val alpha = AlphaAnimation(fadeAlpha, 1f)
        val toolbarAnim = AnimationSet(true)
        toolbarAnim.addAnimation(translate)
        toolbarAnim.addAnimation(alpha)
        toolbarAnim.duration = animationDuration
        view.findViewById<RoundedImageView>(R.id.ivToolbarIcon).startAnimation(toolbarAnim)
        view.findViewById<TextView>(R.id.tvToolbarTitle).startAnimation(toolbarAnim)
        // Animated only when unsubscribed, since showToolbarViews leaves the label hidden
        // otherwise.
        if (!subscribed) {
            view.findViewById<TextView>(R.id.tvToolbarSubscribeStatus).startAnimation(toolbarAnim)
        }
    }

    /**
     * 隐藏 toolbar 图标
     *
     */
    private fun animateToolbarIn() {

        // Views must be visible for the fade to be seen; the listener hides them when it ends.
        showToolbarViews()

        val translate = TranslateAnimation(0f, 0f, 0f, getToolbarHeight() / 2)
        val alpha = AlphaAnimation(1f, fadeAlpha)
        val toolbarAnim = AnimationSet(true)
        toolbarAnim.addAnimation(translate)
        toolbarAnim.addAnimation(alpha)
        toolbarAnim.interpolator = DecelerateInterpolator()
        toolbarAnim.duration = animationDuration
        toolbarAnim.setAnimationListener(ToolbarAnimationListener(this))
        view.findViewById<RoundedImageView>(R.id.ivToolbarIcon).startAnimation(toolbarAnim)
        view.findViewById<TextView>(R.id.tvToolbarTitle).startAnimation(toolbarAnim)
        if (!subscribed) {
            view.findViewById<TextView>(R.id.tvToolbarSubscribeStatus).startAnimation(toolbarAnim)
        }
    }

    fun setSubscribed(subscribed: Boolean) {
        this.subscribed = subscribed
        // When unsubscribing while expanded, the label stays hidden until the next
        // showToolbarViews.
        if (subscribed) {
            view.findViewById<TextView>(R.id.tvToolbarSubscribeStatus).visibility = View.GONE
        } else if (state == STATE_COLLAPSED) {
            view.findViewById<TextView>(R.id.tvToolbarSubscribeStatus).visibility = View.VISIBLE
        }
    }

    // endregion

    // region 私有方法

    internal fun hideToolbarViews() {
        view.findViewById<RoundedImageView>(R.id.ivToolbarIcon).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvToolbarTitle).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvToolbarSubscribeStatus).visibility = View.GONE
    }

    private fun showToolbarViews() {
        view.findViewById<RoundedImageView>(R.id.ivToolbarIcon).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvToolbarTitle).visibility = View.VISIBLE
        if (!subscribed) {
            view.findViewById<TextView>(R.id.tvToolbarSubscribeStatus).visibility = View.VISIBLE
        }
    }

    private fun getToolbarHeight(): Float {
        return mToolBarHeight
    }

    // endregion

    companion object {
        /**
         * 1 means the toolbar info is shown; 0, the initial value, means hidden.
         */
        private const val STATE_COLLAPSED = 1
        private const val STATE_EXPANDED = 0
    }

}
