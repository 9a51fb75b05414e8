/*
 * Binds a ContentVm's title and content into a feed card. The whole container collapses when
 * neither text is present, and each TextView collapses when its own text is empty. When
 * isShowPassFlag is set, a fixed-size drawable is shown as a span at the start of the title, or at
 * the start of the content if there is no title.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.base.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.view.LazyDrawableSpan
import com.u17173.challenge.data.viewmodel.ContentVm

class ContentWithTitleViewHolder(itemView: View, viewHolder: SmartViewHolder<*>) : SmartChildViewHolder<ContentVm>(itemView, viewHolder) {

    private val contentText = itemView.findViewById<TextView>(R.id.tvContent)
    private val titleText = itemView.findViewById<TextView>(R.id.tvTitle)

    private val contentContainer = itemView.findViewById<ViewGroup>(com.u17173.challenge.R.id.contentContainer)

    override fun setData(vm: ContentVm?) {
        super.setData(vm)
        if (vm == null) {
            contentContainer.visibility = View.GONE
            return
        }

        // Both texts empty, whether null or "", hides the whole container; otherwise each TextView
        // is shown or hidden on its own below.
        if (TextUtils.isEmpty(vm.title) && TextUtils.isEmpty(vm.content)) {
            contentContainer.visibility = View.GONE
        } else {
            contentContainer.visibility = View.VISIBLE
            if (TextUtils.isEmpty(vm.content)) {
                contentText.visibility = View.GONE
            } else {
                contentText.text = (vm.content)
                contentText.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(vm.title)) {
                titleText.visibility = View.GONE
            } else {
                titleText.visibility = View.VISIBLE
                titleText.text = vm.title
            }

            if (vm.isShowPassFlag) {
                val drawable = ResourceHelper.getDrawable(com.u17173.challenge.R.drawable.feed_pass_flag)
                // Sizes the drawable to 40 by 15 dp so the span has a fixed size; getDrawable may
                // return null, and then the bounds call is skipped.
                drawable?.setBounds(0, 0, ResourceHelper.dpToPx(40), ResourceHelper.dpToPx(15))

                val span = LazyDrawableSpan(drawable)

                if (!TextUtils.isEmpty(vm.title)) {
                    // Eight spaces are prepended and the span covers only the first six. The
                    // drawable draws over those six, and the remaining two leave a gap before the
                    // text. This replaces the plain text set above.
                    val mixedTitle = SpannableString("        " + vm.title)
                    mixedTitle.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    titleText.setText(mixedTitle)
                } else {
                    val mixedTitle = SpannableString("        " + vm.content)
                    mixedTitle.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    contentText.setText(mixedTitle)
                }
            } else {
                // Clears any compound drawables on the title and sets the content again. When the
                // holder is reused, this means text from a previous flagged bind is replaced by
                // plain text.
                titleText.setCompoundDrawables(null, null, null, null)
                contentText.setText(vm.content)
            }
        }
    }

}
