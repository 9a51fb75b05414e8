// Stand-in for the unserved RichEditor library (com.yuruiyin.richeditor): only the members this app calls.
package com.yuruiyin.richeditor.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.yuruiyin.richeditor.callback.OnImageClickListener;
import com.yuruiyin.richeditor.model.BlockImageSpanVm;

/** The picture of an image block in the editor's text. */
public class BlockImageSpan extends ImageSpan {
    private final BlockImageSpanVm<?> mBlockImageSpanVm;
    private final OnImageClickListener mOnImageClickListener;

    public BlockImageSpan(Drawable drawable, BlockImageSpanVm<?> blockImageSpanVm, OnImageClickListener listener) {
        super(drawable, ALIGN_BOTTOM);
        mBlockImageSpanVm = blockImageSpanVm;
        mOnImageClickListener = listener;
    }

    public BlockImageSpanVm<?> getBlockImageSpanVm() {
        return mBlockImageSpanVm;
    }

    public OnImageClickListener getOnImageClickListener() {
        return mOnImageClickListener;
    }
}
