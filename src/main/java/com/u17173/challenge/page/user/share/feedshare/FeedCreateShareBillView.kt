/*
 * Builds a share-bill image for a feed off screen and posts it as a bitmap on the event bus under
 * the "social_feed_share_bill" tag. setUpViews inflates a detached layout and fills its text. It
 * then chains the avatar, cover and QR-code observables one after another, and only when the last
 * one emits does it measure, lay out and draw the layout into a bitmap. The load methods look up
 * their image views through shareBillView, so that view must be inflated before they are called.
 * The chain is disposed through the view's disposeOnDestroy, and an error at any step only prints
 * a stack trace, so no bitmap is posted.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.textview.LongPressCopyTextView
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.FeedShareVm
import com.u17173.challenge.page.feed.viewholder.cards.FeedTopViewHolder
import com.u17173.challenge.page.feed.viewholder.cards.TopicViewHolder
import com.u17173.challenge.page.feeddetail.e.LinkViewHolder
import com.u17173.challenge.util.QrCodeUtil
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import me.panpf.sketch.SketchImageView

class FeedCreateShareBillView(private var shareVm: FeedShareVm?, private val mView: FeedShareDialogContract.FeedShareView) {
    private var shareBillView: View? = null
    private var shareBillBitmap: Bitmap? = null



    /**
     * 绑定视图数据
     */
    fun setUpViews() {
        // Inflated with a null parent, so the view is never attached to a window and gets its size
        // only from the manual measure and layout below.
        shareBillView = LayoutInflater.from(Smart.getApp().currentResumedActivity).inflate(R.layout.user_dialog_feed_share_item_create_share_bill, null)

        shareBillView?.let { billView ->
            bindContent()
            // Each flatMap ignores the drawable it receives and only orders the loads: avatar
            // first, then cover, then QR code.
            loadAvatar().flatMap {
                loadCover()
            }.flatMap {
                loadQrCode()
            }.`as`(mView.disposeOnDestroy())
                    .subscribe(
                            Consumer<Drawable> {
                                // UNSPECIFIED in both directions lets the detached layout take its
                                // natural content size, which then sets the bitmap size.
                                billView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                                // RGB_565 has no alpha channel, which is why the canvas is first
                                // filled with the white base colour.
                                shareBillBitmap = Bitmap.createBitmap(// 使用 Bitmap 加 Canvas 按测量宽高进行截屏操作
                                        billView.measuredWidth,
                                        billView.measuredHeight,
                                        Bitmap.Config.RGB_565
                                )

                                val canvas = Canvas(shareBillBitmap!!).apply {
                                    drawColor(ContextCompat.getColor(Smart.getApp(), R.color.base_white))
                                }

                                // Without this layout call the detached view has zero bounds and
                                // draw would paint nothing.
                                billView.layout(0, 0, billView.measuredWidth, billView.measuredHeight)
                                shareBillView?.draw(canvas)

                                // The presenter's getFeedShareBill subscribes to this same tag and
                                // hands the bitmap to the dialog.
                                SmartBus.get().post("social_feed_share_bill",
                                        shareBillBitmap!!
                                )
                            },
                            Consumer<Throwable> { (it as java.lang.Throwable).printStackTrace() }
                    )

        }
    }
    // 加载头像
    private fun loadAvatar(): Observable<Drawable> {
        val avatarVm = shareVm?.sourceVm?.avatarVm

        // With no avatar vm or no avatar value, the default avatar drawable is emitted at once so
        // the chain can go on.
        return if (avatarVm == null || shareVm?.sourceVm?.avatarVm?.avatar == null) {
            Observable.just(ResourceHelper.getDrawable(R.drawable.base_default_avatar))
        } else {
            ImageObservable(shareBillView?.findViewById<ImageView>(R.id.ivAvatar),
                    GlideUtils.getRequestManager(Smart.getApp())
                            .load(shareVm?.sourceVm?.avatarVm?.avatar)
                            .circleCrop()
                            .placeholder(R.drawable.base_default_avatar)
                            .error(R.drawable.base_default_avatar))
        }
    }
    // 加载二维码
    internal fun loadQrCode(): Observable<Drawable> {
        // For a prefix P and feedId 42 this gives "P/mobile/challenge-posts/42", which is encoded
        // into a 240 by 240 QR code.
        val qrCodeUrl = StringBuilder(DataManager.getInstance().environment.audienceQrUrlPrefix).append("/mobile/challenge-posts/").append(shareVm?.feedId).toString()
        return ImageObservable(shareBillView?.findViewById<ImageView>(R.id.ivQrCode),
                GlideUtils.getRequestManager(Smart.getApp()).load(QrCodeUtil.createQrCode(qrCodeUrl, 240, 240)))
    }
    // 加载封面
    internal fun loadCover(): Observable<Drawable> {
        return when {
            // The second clause is always true once imageVms is non-null, so this branch reduces
            // to a non-empty image list, and the first image wins over any video cover.
            shareVm?.imageVms != null && (shareVm?.imageVms == null || shareVm?.imageVms?.size != 0) -> {
                ScaledImageObservable(shareBillView?.findViewById<SketchImageView>(R.id.ivCover),
                        GlideUtils.with(shareBillView?.findViewById<SketchImageView>(R.id.ivCover)!!).load(shareVm?.imageVms?.get(0)?.url).error(R.drawable.image_default_bg))
            }
            shareVm?.videoVm != null && shareVm?.videoVm?.cover != null -> {
                // The play icon is shown only in this video-cover branch.
                shareBillView?.findViewById<ImageView>(R.id.ivVideoPlay)?.visibility = View.VISIBLE//视频播放图标
                ScaledImageObservable(shareBillView?.findViewById<SketchImageView>(R.id.ivCover),
                        GlideUtils.with(shareBillView?.findViewById<SketchImageView>(R.id.ivCover)!!).load(shareVm?.videoVm?.cover).error(R.drawable.image_default_bg))
            }
            else -> {
                // With no image and no cover, the cover view is hidden and a default drawable is
                // emitted only so the chain still reaches the QR-code step.
                shareBillView?.findViewById<SketchImageView>(R.id.ivCover)?.visibility = View.GONE
                Observable.just(ResourceHelper.getDrawable(R.drawable.base_default_avatar))
            }
        }
    }

    private fun bindContent() {
        // Null and empty content both hide the text view.
        if (TextUtils.isEmpty(shareVm?.content)) {
            shareBillView?.findViewById<LongPressCopyTextView>(R.id.tvContent)?.visibility = View.GONE
        } else {
            shareBillView?.findViewById<LongPressCopyTextView>(R.id.tvContent)?.visibility = View.VISIBLE
            shareBillView?.findViewById<LongPressCopyTextView>(R.id.tvContent)?.text = shareVm?.content
        }
    }


    /**
     * Hands each part of the item to its own sub-holder. The final bindContent call updates the
     * outer shareBillView, not this holder's itemView.
     */
    inner class ViewHolder(itemView: View) : SmartViewHolder<FeedShareVm>(itemView) {
        private val linkSourceHolder = LinkViewHolder(itemView, this)
        private val topHolder = FeedTopViewHolder(itemView, this)
        private val topicHolder = TopicViewHolder(itemView, this)

        override fun setData(item: FeedShareVm) {
            super.setData(item)
            linkSourceHolder.setData(item.linkSource)
            topHolder.setData(item.topVm)
            topicHolder.setData(item.topicVm)
            bindContent()
        }

    }


}
