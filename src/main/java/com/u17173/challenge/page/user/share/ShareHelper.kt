/*
 * Builds social share content for a post with the Umeng share SDK. buildShareAction sets the
 * post's web URL from the environment base URL and the feed id. It then wraps that URL as video
 * media when the post has a video and as web media otherwise, taking title, description and
 * thumbnail from the other helpers. The companion share sends a ready bitmap as an image instead.
 * The private media builders read the url field, so they depend on buildShareAction setting it
 * first.
 */
package com.u17173.challenge.page.user.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.FeedShareVm
import com.u17173.challenge.data.viewmodel.SocialShareVm
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb

class ShareHelper {

    companion object {
        /** Shares a post's poster [bitmap] to the platform of [vm], and counts the post's share as the bill does. */
        fun share(feedId: String, vm: SocialShareVm, bitmap: Bitmap) {
            // Smart's currently resumed activity hosts the share, and the image is built against
            // that same activity.
            val activity = Smart.getApp().currentResumedActivity
            ShareAction(activity).withMedia(UMImage(activity, bitmap)).setPlatform(vm.platformType)
                .setCallback(ShareListener()).share()
            // The feed id is posted on the bus in the same call, right after share() is started.
            SmartBus.get().post("social_feed_share_succeed", feedId)
        }
    }

    /**
     * This is assigned in buildShareAction; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var url: String

    private fun getShareBitmap(data: FeedShareVm): Bitmap {
        // When the model carries no bitmap, the bundled default share icon is decoded instead.
        var bitmap = data.shareBitmap
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(
                Smart.getApp().resources,
                R.drawable.icon_share_default
            )
        }
        return bitmap
    }

    private fun createVideoMedia(feedShareVm: FeedShareVm): UMVideo {
        val video = UMVideo(url)
        video.setTitle(buildShareTitle(feedShareVm))
        video.setDescription(buildShareDescription(feedShareVm))
        // The thumbnail URL comes straight from getThumbUrl, with SCALE compression set before it
        // is attached.
        val image = UMImage(Smart.getApp(), getThumbUrl(feedShareVm))
        image.compressStyle = UMImage.CompressStyle.SCALE;
        video.setThumb(image)
        return video
    }

    private fun createWebMedia(feedShareVm: FeedShareVm): UMWeb {
        val web = UMWeb(url)
        web.setTitle(buildShareTitle(feedShareVm))
        web.setDescription(buildShareDescription(feedShareVm))
        var image: UMImage
        // Unlike the video path, a null or empty thumb URL is replaced here by the bundled default
        // icon.
        if (TextUtils.isEmpty(getThumbUrl(feedShareVm))) {
            image = UMImage(
                Smart.getApp(),
                BitmapFactory.decodeResource(
                    Smart.getApp().resources,
                    R.drawable.icon_share_default
                )
            )
        } else {
            image = UMImage(Smart.getApp(), getThumbUrl(feedShareVm))
        }
        image.compressStyle = UMImage.CompressStyle.SCALE;
        web.setThumb(image)
        return web
    }


    /**
     * Picks the thumbnail in priority order: a non-empty video cover, then the first image's
     * thumb, then the source author's avatar, or null. Example: an empty video cover with two
     * images yields imageVms[0].thumb.
     */
    fun getThumbUrl(feedShareVm: FeedShareVm): String? {
        var thumbUrl: String? = null
        if (feedShareVm.videoVm != null && !TextUtils.isEmpty(feedShareVm.videoVm.cover)) {
            thumbUrl = feedShareVm.videoVm.cover
        } else if (feedShareVm.imageVms != null && feedShareVm.imageVms.size > 0 && !TextUtils.isEmpty(feedShareVm.imageVms[0].thumb)) {
            thumbUrl = feedShareVm.imageVms[0].thumb
        } else if (feedShareVm.sourceVm != null && feedShareVm.sourceVm.avatarVm != null) {
            thumbUrl = feedShareVm.sourceVm.avatarVm.avatar
        }
        return thumbUrl
    }

    fun buildShareAction(feedShareVm: FeedShareVm): ShareAction {
        val environment = DataManager.getInstance().environment

        // Example: base B and feed id 42 give B/mobile/challenge-posts/42.
        url = environment.webBaseUrl + "/mobile/challenge-posts/" + feedShareVm.feedId
        return if (feedShareVm.videoVm != null) {
            ShareAction(Smart.getApp().currentResumedActivity).withMedia(createVideoMedia(feedShareVm))
        } else {
            ShareAction(Smart.getApp().currentResumedActivity).withMedia(createWebMedia(feedShareVm))
        }
    }

    /**
     * Example: circle "A" and topic "B" give "#A#B"; if either name is empty, the default
     * description resource is used.
     */
    fun buildShareDescription(feedShareVm: FeedShareVm): String? {
        return if (TextUtils.isEmpty(feedShareVm.shareCircleName) || TextUtils.isEmpty(feedShareVm.shareTopicName)) {
            Smart.getApp().getString(R.string.user_social_share_default_des)
        } else "#" + feedShareVm.shareCircleName + "#" + feedShareVm.shareTopicName
    }

    fun buildShareTitle(data: FeedShareVm): String {
        val sb = StringBuilder()
        // Posts with isPass set get the "【有料】" prefix ahead of the rest of the title.
        if (data.isPass) {
            sb.append("【有料】")
        }
        if (!TextUtils.isEmpty(data.title)) {
            sb.append(data.title)
        } else if (!TextUtils.isEmpty(data.content)) {
            sb.append(
                data.content.substring(
                    0,
                    Math.min(50, data.content.length)
                )
            )
        } else {
            // With neither title nor content, the title is the author's nickname plus a video or
            // image phrase, with the nickname empty when the source or nickname is null; a post
            // with no video and null imageVms gets no text here.
            val author = data.sourceVm?.nickname ?: ""
            if (data.videoVm != null) {
                sb.append(author + "分享了视频")
            } else if (data.imageVms != null) {
                sb.append(author + "分享了图片")
            }
        }
        val title = sb.toString()
        return title
    }

}
