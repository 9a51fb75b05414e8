package com.u17173.challenge.page.feeddetail.viewbinder

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.router.AppRouter

/**
 * 合辑收录弹窗关闭：恢复“展开”
 */
internal class PopupDismissListener(private val holder: FeedDetailTopViewBinder.ViewHolder) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        holder.itemView.findViewById<TextView>(R.id.tvOpenOrClose).text = "展开"
    }
}

/**
 * 合辑收录：展开弹窗
 */
internal class ToggleExpandClickListener(private val holder: FeedDetailTopViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        holder.showMixPopup(view)
    }
}

/**
 * 合辑弹窗项：打开合辑
 */
internal class MixItemClickListener(private val holder: MixPopupWindowViewBinder.ViewHolder, private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        popupWindow.dismiss()
        AppRouter.ChallengeRouter.openMix(holder.itemData?.id)
    }
}

/**
 * 点击图片：查看大图
 */
internal class ShowBigImagesClickListener(private val holder: FeedDetailImageViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        com.evnolin.android.arch.base.bus.SmartBus.get().post("feed_detail_show_big_images", holder.adapterPosition)
    }
}

/**
 * 链接块：打开链接
 */
internal class LinkClickListener(private val holder: FeedDetailLinkViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        val url = holder.itemData?.url ?: return
        com.u17173.challenge.link.LinkSpan.open(url)
    }
}
