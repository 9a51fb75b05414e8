/*
 * Opens the URL behind a tapped link block in the rich editor through LinkSpan.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.link.LinkSpan
import com.u17173.challenge.data.model.PublishContentLinkModel
import com.yuruiyin.richeditor.callback.OnImageClickListener
import com.yuruiyin.richeditor.span.BlockImageSpan

internal object LinkSpanClickListener : OnImageClickListener {
    override fun onImageClick(blockImageSpan: BlockImageSpan) {
        val span = blockImageSpan.blockImageSpanVm
        val blockVm = span.spanObject
        // The cast requires the clicked span to hold a PublishContentLinkModel; any other span
        // object throws ClassCastException.
        val url = (blockVm as PublishContentLinkModel).url
        LinkSpan.open(url)
    }
}
