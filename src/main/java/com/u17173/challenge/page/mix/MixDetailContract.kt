/*
 * Defines both sides of the mix detail screen. The view adds directory, headline and toolbar
 * display to the reply list view. The presenter adds lookups into the loaded block list, the top
 * block and the cached cover bitmap.
 */
package com.u17173.challenge.page.mix

import android.graphics.Bitmap
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.page.common.reply.IBaseReplyListDetailPresenter
import com.u17173.challenge.page.common.reply.ReplyListView

interface MixDetailContract {

    interface MixDetailView : ReplyListView {
        fun showDirectory(block: MixDetailVm.DirectoryBlock)

        fun showHeadline(block: MixDetailVm.HeadlineBlock)

        fun showToolbar(vm: MixDetailVm.ToolbarVm)
    }

    interface Presenter : IBaseReplyListDetailPresenter {
        fun getHeadlineBlock(index: Int): MixDetailVm.HeadlineBlock?

        fun getBlock(index: Int): Any?

        fun getTopBlock(): MixDetailVm.TopBlock?

        fun getCoverBitmap(): Bitmap?
    }
}
