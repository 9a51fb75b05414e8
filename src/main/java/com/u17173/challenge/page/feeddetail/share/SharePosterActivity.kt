/*
 * Builds a shareable poster image for one feed post and hands it to a social platform. The
 * presenter, created with the data service, delivers a FeedDetailVm and a QR-code bitmap through
 * showPoster, which fills the user row, topic, text, image grid, video cover and QR code inside
 * llShot. Tapping a platform in the five-column grid runs shareSnapshot, which captures llShot as
 * a bitmap, optionally saves it to the gallery, and shares it under feedId. calcContentWidth must
 * have run before updateVideoLayout for the video to be sized from the screen width.
 */
package com.u17173.challenge.page.feeddetail.share

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.evnolin.android.component.ninegridimageview.NineGridImageView
import com.evnolin.android.component.ninegridimageview.a.BaseGridAdapter
import com.evnolin.android.player.util.DensityUtils
import com.evnolin.android.player.util.TimeUtils
import com.gyf.barlibrary.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.util.ScreenshotUtil
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.data.viewmodel.ImageVm
import com.u17173.challenge.data.viewmodel.SocialShareVm
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.share.ShareHelper
import com.u17173.challenge.page.user.share.SocialShareViewBinder
import com.u17173.challenge.page.user.share.ShareCallback
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.feed_activity_share_poster.*

import me.drakeet.multitype.MultiTypeAdapter
import me.jessyan.autosize.utils.ScreenUtils

import kotlin.math.roundToInt

@Route(path = "/page/shareFeed")
class SharePosterActivity : SmartStateActivity<SharePosterContract.Presenter>(), SharePosterContract.SharePosterView {

    /**
     * Created on first use in initView, where init is called; onDestroy releases it.
     */
    val mImmersionBar: ImmersionBar by lazy {
        ImmersionBar.with(this)
    }

    val socialShareViewBinder by lazy { SocialShareViewBinder() }

    /**
     * Filled once by loadSharePlatforms and used directly as the adapter's item list; the capacity
     * of five matches the five share types.
     */
    private val socialShareDatas: MutableList<SocialShareVm> by lazy { ArrayList<SocialShareVm>(5) }

    /**
     * Stays empty until showPoster receives a non-null vm; shareSnapshot passes it to
     * ShareHelper.share.
     */
    var feedId: String = ""

    /**
     * Attached to nineGridImageView in showPoster, which also passes it the post's images.
     */
    private val imageAdapter by lazy {
        object : BaseGridAdapter<ImageVm>(this) {
            override fun bindImage(context: Context?, view: NineGridImageView?, position: Int) {
            }
        }
    }

    /**
     * Zero until calcContentWidth runs; updateVideoLayout treats zero as unknown.
     */
    var contentWidth: Int = 0 // 内容区宽度
    var videoRatio: Float = 0f // 视频宽高比

    override fun createPresenter(): SharePosterContract.Presenter = SharePosterPresenter(this, DataManager.getInstance().dataService)

    override fun initView() {
        mImmersionBar.init()
        calcContentWidth()

        // 初始化CheckBox
        val isSavePic = Smart.getApp().getConfig().getUserConfig(UserSession.getUserId()).readBoolean("share_picture_save", false)
        cb.isChecked = isSavePic

        setupSharePlatforms()
    }

    /**
     * The list is filled before the adapter wraps it, so the first layout shows every platform
     * without a change notification.
     */
    private fun setupSharePlatforms() {
        loadSharePlatforms()
        val mAdapter = MultiTypeAdapter(socialShareDatas)
        socialShareViewBinder.setPlatformNameColorRes(R.color.base_white)
        socialShareViewBinder.setOnItemClickListener(object : ShareCallback {
            override fun onShare(vm: SocialShareVm?) {
                // Throws if the binder ever reports a null item.
                shareSnapshot(vm!!)
            }
        })
        mAdapter.register(SocialShareVm::class.java, socialShareViewBinder)

        with(rvSocialPlatform) {
            // Five columns place the five platforms in one row.
            layoutManager = GridLayoutManager(this@SharePosterActivity, 5)
            adapter = mAdapter
        }
    }

    /**
     * Pairs the i-th title with the i-th icon and the i-th SHARE_MEDIA value. The title array
     * drives the loop, so it must have at most five entries, or shareType[i] goes out of range.
     */
    private fun loadSharePlatforms() {
        val title = resources.getStringArray(R.array.feed_poster_share_platform_title)
        val icon = resources.obtainTypedArray(R.array.feed_poster_social_share_platform_icon)
        val shareType = arrayOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)

        var i = 0
        for (str in title) {
            val socialShareVm = SocialShareVm()
            socialShareVm.platformIcon = icon.getDrawable(i)
            socialShareVm.platformName = str
            socialShareVm.platformType = shareType[i]
            socialShareDatas.add(socialShareVm)
            i++
        }
    }

    override fun registerEvent() {
        ivBack.setOnClickListener {
            EventTracker.trackClick(it)
            onBackPressed()
        }
    }

    /**
     * 保存并分享海报
     */
    private fun shareSnapshot(socialShareVm: SocialShareVm) {
        // The checkbox state is saved before sharing, so an unchecked choice persists as well.
        Smart.getApp().getConfig().getUserConfig(UserSession.getUserId()).saveBoolean("share_picture_save", cb.isChecked)
        // Captures the poster region, so the shared bitmap contains exactly what showPoster
        // rendered, QR code included.
        val bitmap = ScreenshotUtil.captureView(llShot)

        // 分享海报图片
        if (!cb.isChecked) {
            ShareHelper.share(feedId, socialShareVm, bitmap)
            return
        }

        // 保存海报图片
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Sharing happens whether or not the permission is granted; only the gallery save
            // depends on the grant.
            RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { granted ->
                        if (granted) {
                            ScreenshotUtil.saveImageToGallery(this, bitmap)
                        }
                        ShareHelper.share(feedId, socialShareVm, bitmap)
                    }
        } else {
            ScreenshotUtil.saveImageToGallery(this, bitmap)
            ShareHelper.share(feedId, socialShareVm, bitmap)
        }
    }

    /**
     * A null vm switches the page to the load-failure state and leaves feedId and every view
     * untouched.
     */
    override fun showPoster(vm: FeedDetailVm?, qrCode: Bitmap) {
        if (vm == null) {
            showLoadFail()
            return
        }

        feedId = vm.id

        // Reset first, so only challenge posts show the badge when the poster is filled again.
        ivExcellent.visibility = View.GONE

        val postType = vm.postType
        val videoVm = vm.imageOrVideoVmList?.firstOrNull { it.videoVm != null }?.videoVm

        // Link posts replace the author row with the external-website block; every other post type
        // shows the avatar, nickname and time.
        if (!postType.equals("link-post")) {
            // 加载头像
            GlideUtils.getRequestManager(this)
                    .load(vm.detailTopVm?.topVm?.sourceVm?.avatarVm?.avatar)
                    .transform(MultiTransformation(CenterCrop()))
                    .into(ivAvatar)

            // 显示用户名
            tvUserName.text = vm.detailTopVm?.topVm?.sourceVm?.nickname

            // 显示创建时间
            tvCreateTime.text = vm.detailTopVm?.topVm?.sourceVm?.time

            rlUser.visibility = View.VISIBLE

            llOutWebsite.visibility = View.GONE

            if (vm.postType.equals("challenge-post")) {
                ivExcellent.visibility = View.VISIBLE
            }
        } else {
            llOutWebsite.visibility = View.VISIBLE

            rlUser.visibility = View.GONE
        }

        // 显示话题
        if (vm.detailTopVm?.topicVm?.title != null) {
            tvTopic.text = vm.detailTopVm?.topicVm?.title
            tvTopic.visibility = View.VISIBLE
        } else {
            tvTopic.visibility = View.GONE
        }

        // 显示文字内容或分享内容
        val content = vm.contentBlocksVm?.filterIsInstance<FeedDetailVm.TextBlockVm>()?.joinToString("\n") { it.text } ?: ""
        if (content.isNotEmpty()) {
            tvContent.text = content
            tvContent.visibility = View.VISIBLE
        } else {
            // Images take priority over video for the fallback label. If there are neither, the
            // view keeps its existing text but is still made visible.
            if (vm.imageOrVideoVmList?.any { it.imageVm != null } == true) {
                tvContent.text = "分享了图片"
            } else if (videoVm != null) {
                tvContent.text = "分享了视频"
            }
            tvContent.visibility = View.VISIBLE
        }

        // 显示相册
        val imageVms = vm.imageOrVideoVmList?.mapNotNull { it.imageVm }
        if (imageVms?.isNotEmpty() == true) {
            nineGridImageView.visibility = View.VISIBLE
            nineGridImageView.setAdapter(imageAdapter)
            imageAdapter.setImages(imageVms)
        } else {
            nineGridImageView.visibility = View.GONE
        }

        // 显示视频
        if (videoVm != null) {
            // Stored before updateVideoLayout, which reads the ratio from this field.
            videoRatio = videoVm.widthHeightRatio
            rlVideo.visibility = View.VISIBLE
            updateVideoLayout()
            GlideUtils.getRequestManager(this)
                    .load(videoVm.cover)
                    .transform(MultiTransformation(RoundedCorners(DensityUtils.dp2px(this, 8f))))
                    .placeholder(R.drawable.image_default_bg)
                    .into(ivVideoCover)
            // A null duration counts as 0, and a duration of 0 or less leaves the label blank.
            tvVideoTime.text = if ((videoVm.time ?: 0L) > 0) {
                TimeUtils.formatTime(videoVm.time ?: 0)
            } else {
                ""
            }
        } else {
            rlVideo.visibility = View.GONE
        }

        // 显示二维码图片
        ivQrCode.setImageBitmap(qrCode)
    }

    /**
     * Takes the first entry of getScreenSize as the screen width and subtracts the side padding on
     * both sides. For example, a 1080 px screen with 48 px of padding gives 1080 − 96 = 984.
     */
    fun calcContentWidth() {
        val outMetrics = ScreenUtils.getScreenSize(this)
        contentWidth = outMetrics[0] - resources.getDimension(R.dimen.base_left_right_padding).roundToInt() * 2
    }

    /**
     * Portrait video (ratio < 1) takes half the content width: with 984 px and ratio 0.5, the box
     * is 492 × 984. Wider video spans the parent: ratio 2 gives a height of 492. An unknown ratio
     * or width falls back to a height of 200dp.
     */
    fun updateVideoLayout() {
        val layoutParams = rlVideo.layoutParams
        if (videoRatio == 0f || contentWidth == 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = DensityUtils.dp2px(this, 200f)
        } else {
            if (videoRatio < 1) {
                layoutParams.width = (contentWidth * 1f / 2).roundToInt()
                layoutParams.height = (contentWidth * 1f / 2 / videoRatio).roundToInt()
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = (contentWidth * 1f / videoRatio).roundToInt()
            }
        }
        // Reassigning the params together with requestLayout makes the new size take effect.
        rlVideo.layoutParams = layoutParams
        rlVideo.requestLayout()
    }

    override fun getLayoutId() = R.layout.feed_activity_share_poster

    override fun unregisterEvent() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bar set up in initView.
        mImmersionBar.destroy()
    }
}
