// Stand-in for the unserved RichEditor library (com.yuruiyin.richeditor): only the members this app calls.
package com.yuruiyin.richeditor.model;

import java.util.ArrayList;
import java.util.List;

/** One block of the editor's content: a text paragraph (normal or headline) or an image block's object. */
public class RichEditorBlock {
    private String mBlockType;
    private String mText;
    private List<InlineStyleEntity> mInlineStyleEntityList = new ArrayList<>();
    private IBlockImageSpanObtainObject mBlockImageSpanObtainObject;

    public String getBlockType() {
        return mBlockType;
    }

    public void setBlockType(String blockType) {
        mBlockType = blockType;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public List<InlineStyleEntity> getInlineStyleEntityList() {
        return mInlineStyleEntityList;
    }

    public void setInlineStyleEntityList(List<InlineStyleEntity> inlineStyleEntityList) {
        mInlineStyleEntityList = inlineStyleEntityList;
    }

    public IBlockImageSpanObtainObject getBlockImageSpanObtainObject() {
        return mBlockImageSpanObtainObject;
    }

    public void setBlockImageSpanObtainObject(IBlockImageSpanObtainObject object) {
        mBlockImageSpanObtainObject = object;
    }

    /** A style (such as bold) over part of a text block. */
    public static class InlineStyleEntity {
        private String mInlineType;
        private int mStart;
        private int mEnd;

        public String getInlineType() {
            return mInlineType;
        }

        public void setInlineType(String inlineType) {
            mInlineType = inlineType;
        }

        public int getStart() {
            return mStart;
        }

        public void setStart(int start) {
            mStart = start;
        }

        public int getEnd() {
            return mEnd;
        }

        public void setEnd(int end) {
            mEnd = end;
        }
    }
}
