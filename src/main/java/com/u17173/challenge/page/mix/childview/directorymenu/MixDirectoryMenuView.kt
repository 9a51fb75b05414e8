/*
 * A full-size overlay that shows the mix's headlines in a two-column grid and slides a content
 * panel in and out. Construction inflates the content, sets up the grid and registers the
 * presenter on SmartBus, so a scroll-to-headline event or a click on the overlay itself dismisses
 * it. show makes the view visible, then plays the in-animation. dismiss plays the out-animation,
 * and a listener hides the view when that animation ends. The owner fills the grid through setData
 * and detaches the presenter with unregisterBus.
 */
package com.u17173.challenge.page.mix.childview.directorymenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.page.mix.viewbinder.MixDirectoryItemViewBinder

import kotlinx.android.synthetic.main.mix_detail_directory_menu.view.*

import me.drakeet.multitype.MultiTypeAdapter

class MixDirectoryMenuView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), MixDirectoryMenuContract.View {
  private val mPresenter by lazy { MixDirectoryMenuPresenter(this) }

  private val mContentView by lazy {
    LayoutInflater.from(context).inflate(R.layout.mix_detail_directory_menu, null)
  }

  private val mAdapter by lazy {
    MultiTypeAdapter()
  }

  private val dismissAnim by lazy {
    AnimationUtils.loadAnimation(context, R.anim.anim_mix_directory_out)
  }
  private val showAnim by lazy {
    AnimationUtils.loadAnimation(context, R.anim.anim_mix_directory_in)
  }

  init {
    // This must run first: the content is inflated without a parent, so rvDirectory and
    // vgDirectoryMenu can only be found after it is added here.
    addView(mContentView)
    setupDirectoryList()
    registerBus()
  }

  private fun setupDirectoryList() {
    rvDirectory.layoutManager = GridLayoutManager(getContext(), 2)
    // Items must be HeadlineBlock instances, since that is the only type registered with the
    // adapter.
    mAdapter.register(MixDetailVm.HeadlineBlock::class.java, MixDirectoryItemViewBinder(false))
    rvDirectory.adapter = mAdapter
  }

  private fun bindDismissListener() {
    dismissAnim.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation?) {}

      override fun onAnimationEnd(animation: Animation?) {
        // Visibility becomes GONE only here, so during the out-animation the view is still VISIBLE
        // and a call to show returns early.
        visibility = GONE
      }

      override fun onAnimationRepeat(animation: Animation?) {}
    })
  }

  fun clearContentAnimation() {
    vgDirectoryMenu?.clearAnimation()
  }

  fun registerBus() {
    SmartBus.get().register(mPresenter)
    bindDismissListener()

    // This fires for clicks on the overlay that no child view consumes.
    setOnClickListener {
      ClickTracker.trackView(it)
      dismiss()
    }
  }

  fun show() {
    // Guards against replaying the in-animation on a menu that is already open.
    if (visibility == VISIBLE) {
      return
    }
    visibility = VISIBLE
    vgDirectoryMenu.startAnimation(showAnim)
  }

  override fun dismiss() {
    // An already hidden menu is left alone, so the out-animation is not replayed.
    if (GONE == visibility) {
      return
    }
    vgDirectoryMenu.startAnimation(dismissAnim)
  }

  fun unregisterBus() {
    try {
      SmartBus.get().unregister(mPresenter)
    } catch (e: Exception) {
      // A failure while unregistering is reported instead of being thrown to the caller.
      ErrorReporter.getInstance().report(e)
    }
  }

  fun setData(directoryBlock: MixDetailVm.DirectoryBlock) {
    // The whole list is replaced and every item is redrawn.
    mAdapter.items = directoryBlock.headlineList
    mAdapter.notifyDataSetChanged()
  }
}
