/*
 * Shows a user's achievements in a three-column grid and keeps the toolbar in step with scrolling.
 * The presenter fetches a list that mixes a header, section labels and achievement items.
 * deliverData copies that list into listData, which both the adapter and the span lookup read.
 * setupRecyclerView must run before any deliverData call, because it creates the lateinit adapter,
 * and it also reads the user id from the presenter. While the first row shows the cover, the
 * toolbar stays transparent; once the cover scrolls under the status bar, or the first row leaves
 * the screen, the toolbar switches to white with dark icons.
 */
package com.u17173.challenge.page.user.achievement

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.gyf.immersionbar.ImmersionBar
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.textview.DoubleCheckTextView
import com.u17173.challenge.data.viewmodel.AchieveHomeTopVm
import com.u17173.challenge.data.viewmodel.AchieveLabelVm
import com.u17173.challenge.data.viewmodel.AchieveVm
import com.u17173.challenge.page.user.achievement.viewbinder.AchieveHomeAchieveViewBinder
import com.u17173.challenge.page.user.achievement.viewbinder.AchieveHomeLabelViewBinder
import com.u17173.challenge.page.user.achievement.viewbinder.AchieveHomeTopViewBinder
import com.u17173.challenge.router.AppRouter

import kotlinx.android.synthetic.main.achieve_home_activity.*

import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/page/achieveHome")
internal class AchieveHomeActivity constructor() : SmartStateActivity<AchieveHomeContract.Presenter>(), AchieveHomeContract.View {

  /**
   * This stays one instance: deliverData clears and refills it, so the adapter built over it and
   * the span lookup both see the new items.
   */
  private val listData: ArrayList<Any> = arrayListOf()

  private lateinit var mAdapter: MultiTypeAdapter

  /**
   * Starts false, so the first applyTransparentToolbar call in initView runs in full. Both apply
   * methods return early when the toolbar is already in the wanted state, so scroll events don't
   * reset the views on every pixel.
   */
  private var isToolbarTransparent = false

  private val mImmersionBar: ImmersionBar? by  lazy { ImmersionBar.with(this) }
  /**
   * Cover height minus the status bar height gives how far the header must scroll up before the
   * cover sits fully under the bar (see updateToolbar).
   */
  private val mCoverHeight: Float by lazy { resources.getDimension(R.dimen.achieve_home_top_cover_height) }
  private val mImmersionBarHeight: Float by lazy { resources.getDimension(R.dimen.immersion_bar_height) }

  /**
   * Clearing first makes a reload replace the items instead of appending to them.
   */
  override fun deliverData(listData: MutableList<Any>) {
    this.listData.clear()
    this.listData.addAll(listData)
    mAdapter.notifyDataSetChanged()
  }

  override fun getLayoutId(): Int = R.layout.achieve_home_activity

  override fun createPresenter(): AchieveHomeContract.Presenter = AchieveHomePresenter(this)

  override fun initView() {

    setupRecyclerView()
    applyTransparentToolbar()
    updateIntroVisibility()
  }

  private fun updateIntroVisibility() {
    // With no presenter, the intro icon keeps its layout visibility. When viewing another user,
    // the icon becomes INVISIBLE, so it still holds its space in the toolbar.
    presenter?.let {
      ivToolbarIntro.visibility = if (it.isOther()) View.INVISIBLE else View.VISIBLE
    }
  }

  private fun setupRecyclerView() {
    val layoutManager = GridLayoutManager(this, 3)
    // Header and label rows span the full width, achievements take one cell
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        // The position indexes listData directly, which matches the adapter because the adapter
        // was built over the same list.
        val item = listData[position]

        return when (item) {
          is AchieveHomeTopVm -> layoutManager.spanCount
          is AchieveLabelVm -> layoutManager.spanCount
          else -> 1
        }
      }
    }
    recyclerView.layoutManager = layoutManager
    mAdapter = MultiTypeAdapter(listData)
    mAdapter.register(AchieveHomeTopVm::class.java,
      AchieveHomeTopViewBinder()
    )
    mAdapter.register(AchieveLabelVm::class.java,
      AchieveHomeLabelViewBinder()
    )
    // The user id is read once, here. A null presenter passes null to the binder.
    mAdapter.register(AchieveVm::class.java,
      AchieveHomeAchieveViewBinder(
        presenter?.getUserId()
      )
    )
    recyclerView.adapter = mAdapter
  }

  override fun registerEvent() {
    initImmersionBar()
    addScrollListener()

    // The title is only shown in the dark toolbar state, that is, after scrolling past the cover.
    tvToolbarTitle.setOnDoubleClickListener(object : DoubleCheckTextView.OnDoubleClickListener {
      override fun onDoubleClick(v: View) {
        recyclerView.smoothScrollToPosition(0)
      }
    })

    ivToolbarBack.setOnClickListener {
      ClickTracker.trackView(it)
      finish()
    }

    ivToolbarIntro.setOnClickListener {
      ClickTracker.trackView(it)
      AppRouter.LinkRoute.openWebWithBaseUrl("/help/what-is-achievements")
    }
  }

  private fun initImmersionBar() {
    // Starts with white status bar text to match the transparent toolbar that initView sets.
    mImmersionBar?.transparentStatusBar()?.statusBarDarkFont(false)?.init()
  }

  private fun addScrollListener() {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // Any position other than 0 forces the dark toolbar, including -1 when no item is visible.
        when (layoutManager.findFirstVisibleItemPosition()) {
          0 -> updateToolbar(layoutManager)
          else -> applyDarkToolbar()
        }
      }
    })
  }

  private fun updateToolbar(layoutManager: GridLayoutManager) {
    val topPicView = layoutManager.findViewByPosition(0)

    // If the first row has no view yet, the toolbar is left as it is.
    topPicView?.let {
      // top goes negative as the header scrolls up. With a 200px cover and a 24px bar, a top of
      // -176 or less turns the toolbar dark, while -100 keeps it transparent.
      val translation = it.top

      if (translation <= -(mCoverHeight - mImmersionBarHeight)) {
        applyDarkToolbar()
      } else {
        applyTransparentToolbar()
      }
    }
  }

  private fun applyDarkToolbar() {
    if (!isToolbarTransparent) return

    isToolbarTransparent = false

    // Dark status bar text stays readable over the white toolbar set just below.
    setStatusBarDark()
    toolbar.setBackgroundColor(ResourceHelper.getColor(R.color.base_white))
    ivToolbarBack.setImageResource(R.drawable.base_toolbar_back_black)
    tvToolbarTitle.visibility = View.VISIBLE
    ivToolbarIntro.setImageResource(R.drawable.question_mark_black_icon)
  }

  private fun applyTransparentToolbar() {
    if (isToolbarTransparent) return

    isToolbarTransparent = true

    setStatusBarLight()
    toolbar.setBackgroundColor(ResourceHelper.getColor(R.color.transparent))
    ivToolbarBack.setImageResource(R.drawable.base_toolbar_back_white)
    tvToolbarTitle.visibility = View.INVISIBLE
    ivToolbarIntro.setImageResource(R.drawable.question_mark_white_icon)
  }

  private fun setStatusBarDark() {
    mImmersionBar?.statusBarDarkFont(true)?.init()
  }

  private fun setStatusBarLight() {
    mImmersionBar?.statusBarDarkFont(false)?.init()
  }

  override fun unregisterEvent() {
    releaseEvents()
  }

  private fun releaseEvents() {
  }
}
