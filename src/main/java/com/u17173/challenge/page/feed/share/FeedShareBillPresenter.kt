/*
 * Builds and shares a poster image for one feed post. start asynchronously loads the post detail,
 * and handleFeedDetail turns it into the ordered list of poster items returned by getBillItems.
 * shareBill reuses shareBitmap when it is already set; otherwise it captures the given ScrollView
 * in the background and hands the result to ShareBitmapConsumer. shareToPlatform then routes by
 * platform: SINA shares the image plus text and a link, LINE saves the poster to storage, and
 * every other platform shares the image through ShareAction.
 */
package com.u17173.challenge.page.feed.share

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ScrollView
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.data.viewmodel.FeedShareBillBottomVm
import com.u17173.challenge.data.viewmodel.FeedShareBillTopVm
import com.u17173.challenge.data.viewmodel.SocialShareVm
import com.u17173.challenge.page.user.share.commonshare.ShareUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import io.reactivex.Observable

/**
 * 话题动态分享海报界面
 */
class FeedShareBillPresenter(
        private val mView: FeedShareBillContract.FeedShareBillView,
        private val mDataService: DataService,
        private val feedId: String
) : FeedShareBillContract.Presenter {

    /**
     * Poster image shared by saving and sharing; null until setShareBitmap is called, and
     * shareToPlatform refuses to share while it is null.
     */
    private var shareBitmap: Bitmap? = null
    internal val view: FeedShareBillContract.FeedShareBillView get() = mView
    private var shareTitle: String? = null
    /**
     * Poster rows in display order: the top block, the detail header, an optional title, the
     * content blocks and then the bottom block.
     */
    private val billItems: ArrayList<Any> = ArrayList()
    private val topVm: FeedShareBillTopVm = FeedShareBillTopVm()
    private val bottomVm: FeedShareBillBottomVm = FeedShareBillBottomVm()

    override fun start() {
        loadFeedDetail()
    }

    /**
     * 构建分享平台
     */
    internal fun buildSharePlatforms() {
        // The titles array must have at most six entries, because each index also reads
        // shareMedias and the icon array.
        val platformTitles = Smart.getApp().resources.getStringArray(R.array.feed_share_bill_platform_title)
        val icons = Smart.getApp().resources.obtainTypedArray(R.array.feed_share_bill_platform_icon)
        // 平台顺序与资源数组中的标题、图标按索引一一对应
        val shareMedias = arrayOf<SHARE_MEDIA>(SHARE_MEDIA.LINE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
        val sharePlatforms = ArrayList<SocialShareVm>(platformTitles.size)
        (platformTitles.indices).forEach {
            // Index i pairs the i-th title and icon with shareMedias[i], so the resource arrays
            // must follow the order LINE, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA.
            sharePlatforms.add(SocialShareVm(shareMedias[it], platformTitles[it], icons.getDrawable(it)))
        }
        mView.showSharePlatforms(sharePlatforms)
    }

    /**
     * 分享到微博
     */
    private fun shareToWeibo() {
        val core = DataManager.getInstance()
        // The link is the web base URL plus "/mobile/challenge-posts/" plus the feed id, appended
        // after the share text.
        val shareUrl = StringBuilder(core.environment.webBaseUrl)
        shareUrl.append("/mobile/challenge-posts/").append(feedId)
        val shareText = ShareUtils.buildShareText(shareTitle)
        ShareUtils.shareBitmap(shareBitmap, shareText + shareUrl.toString())
        // The success event is posted as soon as sharing starts, without waiting for a result.
        SmartBus.get().post("social_feed_share_succeed", feedId)
    }

    private fun loadFeedDetail() {
        mView.showLoading()
        mDataService.getFeedDetail(feedId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(ShareBillLoadSuccessConsumer(this), ShareBillLoadErrorConsumer(this))
    }

    private fun shareImage(media: SHARE_MEDIA) {
        val shareAction = ShareAction(mView.getActivity())
        val image = UMImage(mView.getActivity(), shareBitmap)
        val thumb = UMImage(mView.getActivity(), shareBitmap)
        // The thumbnail uses the same bitmap, compressed with the SCALE style.
        thumb.compressStyle = UMImage.CompressStyle.SCALE
        image.setThumb(thumb)
        shareAction.withMedia(image).setPlatform(media).setCallback(ShareResultListener()).share()
        SmartBus.get().post("social_feed_share_succeed", feedId)
    }

    internal fun getBillItems(): List<Any> = billItems

    internal fun setShareBitmap(bitmap: Bitmap) {
        shareBitmap = bitmap
    }

    internal fun handleFeedDetail(vm: FeedDetailVm) {
        // Null when the post has no title; ShareUtils.buildShareText receives it as is.
        shareTitle = vm.titleVm?.text

        // Items are appended without clearing first, so a second call would duplicate every row.
        billItems.add(topVm)
        billItems.add(vm.detailTopVm)
        val titleVm = vm.titleVm
        // The title row is added only when it exists and its text is non-empty.
        if (titleVm != null && !TextUtils.isEmpty(titleVm.text)) {
            billItems.add(vm.titleVm)
        }
        billItems.addAll(vm.contentBlocksVm)
        // The bottom block takes the post id from the loaded detail, not the constructor's feedId.
        bottomVm.feedId = vm.id
        billItems.add(bottomVm)
    }

    override fun saveBill(bitmap: Bitmap?) {
        // A null bitmap only shows a failure toast and starts no save.
        if (bitmap == null) {
            ToastHelper.show("保存失败")
            return
        }
        mView.showBillLoading()
        Observable.create(BitmapSaveSource(bitmap))
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(SaveSuccessConsumer(this), SaveErrorConsumer(this))
    }

    override fun shareBill(scrollView: ScrollView, socialShareVm: SocialShareVm) {
        mView.showBillLoading()
        // When a bitmap already exists, the loading indicator is shown and then immediately
        // dismissed, and no capture runs.
        shareBitmap?.let {
            // 已预先生成海报, 直接分享
            mView.dismissLoading()
            shareToPlatform(socialShareVm.platformType)
            return
        }
        Observable.create(ScrollViewCaptureSource(scrollView))
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(ShareBitmapConsumer(this, socialShareVm), ShareBitmapErrorConsumer(this))
    }

    override fun retryLoad() {
    }

    internal fun shareToPlatform(media: SHARE_MEDIA) {
        if (shareBitmap == null) {
            ToastHelper.show("分享失败，请稍后重试")
            return
        }

        when (media) {
            SHARE_MEDIA.SINA -> {
                shareToWeibo()
            }
            SHARE_MEDIA.LINE -> {
                // LINE saves the poster locally instead of sharing it.
                saveBill(shareBitmap)
            }
            else -> {
                shareImage(media)
            }
        }
    }
}
