/*
 * Runs the dialog that shares a feed either as a link or as a rendered bill image. The FeedShareVm
 * is passed in through the arguments bundle and read lazily. The dialog binds the title,
 * description and thumbnail from it, and also builds a FeedCreateShareBillView when it exists.
 * Bill generation is posted to the share list so it runs after the view is set up. The resulting
 * bitmap comes back through the presenter into showShareBill, and a saved file comes back into
 * previewShareBill, which opens it in the gallery.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.component.gallery.model.GalleryVm
import com.evnolin.android.component.gallery.model.ResourceVm
import com.evnolin.android.component.ninegridimageview.c.TopCropTransformation
import com.jakewharton.rxbinding2.view.RxView
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedShareVm
import com.u17173.challenge.page.user.share.ShareHelper
import com.u17173.challenge.page.user.share.commonshare.ShareDialogFragment
import com.u17173.challenge.router.AppRouter
import kotlinx.android.synthetic.main.user_dialog_feed_share.*
import java.util.concurrent.TimeUnit

/**
 * <pre>
 * desc   : 主题分享弹窗。
 * </pre>
 */
class FeedShareDialogFragment : ShareDialogFragment<FeedShareDialogContract.Presenter>(), FeedShareDialogContract.FeedShareView {
    private val feedDetailShareActionFactory by lazy { ShareHelper() }

 internal var shareBillView: FeedCreateShareBillView? = null

    /**
     * This is null when the arguments or the parcelable are missing; in that case no bill view is
     * created.
     */
    private val feedShareVm: FeedShareVm? by lazy { arguments?.getParcelable<FeedShareVm>(ARG_FEED_SHARE_VM) }

    /**
     * 绑定标题，描述，缩略图。
     */
    private fun bindShareInfo() {
        feedShareVm?.let { vm ->
            // 标题
            tvFeedShareTitle.text = feedDetailShareActionFactory.buildShareTitle(vm)
            // 描述
            tvFeedShareDescription.text = feedDetailShareActionFactory.buildShareDescription(vm)
            // 缩略图
            GlideUtils.with(ivShareThumb).asBitmap().load(feedDetailShareActionFactory.getThumbUrl(vm)).error(R.drawable.icon_share_default).into(ThumbLoadTarget(vm, this))

            if (vm.videoVm != null && vm.videoVm?.cover != null) {
                ivShareBillVideoPlay.visibility = View.VISIBLE//视频播放图标
            } else {
                ivShareBillVideoPlay.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        super.initView()
        // The share targets are laid out in a grid of six columns.
        mRvSocialShare.layoutManager = GridLayoutManager(activity, 6)
        feedShareVm?. let {
            shareBillView = FeedCreateShareBillView(it, this)
        }
        if (shareBillView != null) {
            // Posting defers the work to a later main-thread pass, after this initView returns.
            mRvSocialShare.post(BillShareRunnable(this))
        }

        bindShareInfo()

        // 禁止直接点击单选按钮
        rbSelectShareLink.isClickable = false
        rbSelectShareBill.isClickable = false
    }

    override fun createPresenter(): FeedShareDialogContract.Presenter {
        return FeedShareDialogPresenter(this, feedShareVm?.feedId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.user_dialog_feed_share
    }

    override fun registerEvent() {
        super.registerEvent()

        // 图片点击
        RxView.clicks(ivShareBill).throttleFirst(1, TimeUnit.SECONDS).`as`(disposeOnDestroy<Any>()).subscribe(ShareFeedConsumer(this))

        // 账单类型
        rlShareBillContainer.setOnClickListener(ShareBillSelectListener(this))
        rlShareLinkContainer.setOnClickListener(ShareLinkSelectListener(this))
    }

    override fun unregisterEvent() {}

    /**
     * 展示分享账单

     */
    override fun showShareBill(shareBill: Bitmap) {
        // The bill is scaled to the view width, so a 1080x2400 bill in a 540-wide view needs 1200
        // px of height. If maxHeight is 800, the view is capped at 800, the shade shows, and
        // TopCropTransformation keeps the top part.
        val finalHeight = shareBill.height * ivShareBill.width / shareBill.width.toFloat()

        if (finalHeight > ivShareBill.maxHeight) {// 大于最大高度则使用自裁切
            ivShareBill.layoutParams.height = ivShareBill.maxHeight
            viewCoverShade.visibility = View.VISIBLE
        } else {// 确保 shareBill 完整展示
            ivShareBill.layoutParams.height = finalHeight.toInt()
            viewCoverShade.visibility = View.GONE
        }

        GlideUtils.with(ivShareBill).load(shareBill).transform(TopCropTransformation()).into(ivShareBill)
    }

    /**
     * 预览账单。
     */
    override fun previewShareBill(filePath: String) {
        // The gallery gets a single resource that uses the saved file path for both of its path
        // arguments and ivShareBill as the thumbnail view.
        val galleryVm = GalleryVm().apply {
            showDetails = true
            resources = ArrayList<ResourceVm>(1)

            val thumbnail = ivShareBill

            resources.add(ResourceVm.create(thumbnail, filePath, filePath))
        }
        Smart.getApp().currentResumedActivity?.let {
            AppRouter.GalleryRouter.start(it, galleryVm)
        }
    }

    fun peekFeedShareVm(): FeedShareVm? = feedShareVm

    companion object {
        /**
         * 参数：分享用话题实体
         */
        private const val ARG_FEED_SHARE_VM = "feedShareVm"

        /**
         * The vm travels in the arguments bundle, so it is restored along with the fragment rather
         * than held in a field.
         */
        fun newInstance(feedShareVm: FeedShareVm): FeedShareDialogFragment {
            return FeedShareDialogFragment().apply {
                val args = Bundle()
                args.putParcelable(ARG_FEED_SHARE_VM, feedShareVm)
                arguments = args
            }
        }
    }

}
