// Stand-in for the unserved RichEditor library (com.yuruiyin.richeditor): only the members this app calls.
package com.yuruiyin.richeditor.model;

import android.widget.ImageView;

/** A paragraph style button: its style type, its image view and its normal and highlighted images. */
public class StyleBtnVm {
    private final String mType;
    private final ImageView mIvButton;
    private final int mNormalResId;
    private final int mLightResId;

    public StyleBtnVm(String type, ImageView ivButton, int normalResId, int lightResId) {
        mType = type;
        mIvButton = ivButton;
        mNormalResId = normalResId;
        mLightResId = lightResId;
    }

    public String getType() {
        return mType;
    }

    public ImageView getIvButton() {
        return mIvButton;
    }

    public int getNormalResId() {
        return mNormalResId;
    }

    public int getLightResId() {
        return mLightResId;
    }
}
