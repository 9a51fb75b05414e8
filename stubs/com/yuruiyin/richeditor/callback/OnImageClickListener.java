// Stand-in for the unserved RichEditor library (com.yuruiyin.richeditor): only the members this app calls.
package com.yuruiyin.richeditor.callback;

import com.yuruiyin.richeditor.span.BlockImageSpan;

public interface OnImageClickListener {
    void onImageClick(BlockImageSpan blockImageSpan);
}
