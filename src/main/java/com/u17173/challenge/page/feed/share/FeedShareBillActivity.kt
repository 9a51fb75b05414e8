/*
 * Hosts the poster-sharing screen for one feed: it reads the feed id and a platform mode from the
 * launching intent, builds the presenter, and renders what the presenter pushes back. The
 * presenter fills the poster container with bill items and, in all-platform mode, fills the row of
 * platform buttons. Each platform tap hands the poster scroll view and the chosen SocialShareVm to
 * presenter.shareBill. A single loading dialog instance is shown while a poster is captured or
 * saved, and the presenter dismisses it.
 */
package com.u17173.challenge.page.feed.share

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.dialog.DialogShowHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.SocialShareVm
import com.u17173.challenge.page.feed.share.loading.ShareBillLoadingDialogFragment
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.feed_share_bill_activity.*

@Route(path = "/page/feed/share/bill")
class FeedShareBillActivity : SmartStateActivity<FeedShareBillContract.Presenter>(), FeedShareBillContract.FeedShareBillView {

    private val feedId: String by lazy { intent.getStringExtra("SHARE_BILL_FEED_ID") }
    private val sharePlatform: String by lazy { intent.getStringExtra("SHARE_BILL_PALTFORM") }
    // Fixed SINA entry for the standalone Weibo button, so that path does not depend on the
    // presenter's platform list.
    private val weiboShareVm: SocialShareVm by lazy { SocialShareVm(SHARE_MEDIA.SINA, "微博", ResourceHelper.getDrawable(R.drawable.social_share_wei_bo)) }
    private val shareBillLoadingDialogFragment: ShareBillLoadingDialogFragment by lazy { ShareBillLoadingDialogFragment.newInstance() }

    override fun dismissLoading() {
        shareBillLoadingDialogFragment.dismiss()
    }

    override fun initView() {
        toolbar.setBackgroundColor(ResourceHelper.getColor(R.color.white))
        // 设置标题
        tvTitle.text = "分享海报"

        // Only the exact value "params_all_platform" shows the scrollable platform row; any other
        // value shows just the Weibo button.
        if ("params_all_platform" == sharePlatform) {
            tvShareBillWieBo.visibility = View.GONE
            svFeedShareBillPlatform.visibility = View.VISIBLE
        } else {
            tvShareBillWieBo.visibility = View.VISIBLE
            svFeedShareBillPlatform.visibility = View.GONE
        }

    }

    // Views are appended to llFeedShareBillPlatform; existing children are kept.
    override fun showSharePlatforms(sharePlatforms: List<SocialShareVm>) {
        sharePlatforms.forEachIndexed { index, socialShareVm ->
            val platformItemView = LayoutInflater.from(this).inflate(R.layout.feed_share_bill_item_platform, null, false)
            val platformView = platformItemView.findViewById<View>(R.id.platformView)
            platformView.background = socialShareVm.platformIcon
            val tvPlatformView = platformItemView.findViewById<TextView>(R.id.tvPlatformView)
            tvPlatformView.text = socialShareVm.platformName
            platformItemView.setOnClickListener {
                ClickTracker.trackView(it)
                presenter?.shareBill(svFeedShareBill, socialShareVm)
            }
            val layoutParams = LinearLayout.LayoutParams(ResourceHelper.dpToPx(50), ResourceHelper.dpToPx(113))
            // The lastIndex branch is tested first, so a single platform at index 0 gets 17dp left
            // and 15dp right. With six platforms, index 0 gets 15dp left, indices 1 to 4 get 17dp
            // left, and index 5 gets 17dp left plus 15dp right.
            when (index) {
                sharePlatforms.lastIndex -> {
                    layoutParams.leftMargin = ResourceHelper.dpToPx(17)
                    layoutParams.rightMargin = ResourceHelper.dpToPx(15)
                }
                0 -> {
                    layoutParams.leftMargin = ResourceHelper.dpToPx(15)
                }
                else -> {
                    layoutParams.leftMargin = ResourceHelper.dpToPx(17)
                }
            }
            platformItemView.layoutParams = layoutParams
            llFeedShareBillPlatform.addView(platformItemView)
        }
    }

    // Guarded by isAdded because shareBill and saveBill both call this on the same dialog
    // instance, possibly back to back.
    override fun showBillLoading() {
        if (!shareBillLoadingDialogFragment.isAdded) DialogShowHelper.showDialogSafely(shareBillLoadingDialogFragment)
    }

    // Items are added to llFeedShareBillContainer in list order, which becomes their top-to-bottom
    // order in the container.
    override fun showBillItems(list: List<Any>) {
        val adder = FeedShareBillItemAdder()
        list.forEach {
            adder.addItemView(it, llFeedShareBillContainer)
        }
    }

    override fun registerEvent() {
        ivBack.setOnClickListener {
            ClickTracker.trackView(it)
            finish() }
        tvShareBillWieBo.setOnClickListener {
            ClickTracker.trackView(it)
            presenter?.shareBill(svFeedShareBill, weiboShareVm)
        }
    }

    // Reading feedId here forces the lazy intent lookup, so the presenter is bound to the id the
    // activity was launched with.
    override fun createPresenter(): FeedShareBillContract.Presenter {
        val core = DataManager.getInstance().dataService
        return FeedShareBillPresenter(this, core, feedId)
    }

    override fun unregisterEvent() {
    }

    override fun getLayoutId(): Int {
        return R.layout.feed_share_bill_activity
    }
}
