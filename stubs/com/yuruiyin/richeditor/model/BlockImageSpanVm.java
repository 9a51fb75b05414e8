// Stand-in for the unserved RichEditor library (com.yuruiyin.richeditor): only the members this app calls.
package com.yuruiyin.richeditor.model;

/** An image block to insert: its object and the width and greatest height of its picture. */
public class BlockImageSpanVm<T extends IBlockImageSpanObtainObject> {
    private final T mSpanObject;
    private final int mWidth;
    private final int mMaxHeight;
    private boolean mFromDraft;

    public BlockImageSpanVm(T spanObject, int width, int maxHeight) {
        mSpanObject = spanObject;
        mWidth = width;
        mMaxHeight = maxHeight;
    }

    public T getSpanObject() {
        return mSpanObject;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    public boolean isFromDraft() {
        return mFromDraft;
    }

    public void setFromDraft(boolean fromDraft) {
        mFromDraft = fromDraft;
    }
}
