/*
 * Binds the bottom bar's widget fields to views found in a layout, and clears them again. The
 * constructor looks up each id in the source view and checks its type. unbind nulls every field,
 * so the BottomChildView no longer references the widgets.
 */
package com.u17173.challenge.page.feeddetail.childview.bottom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;

public class BottomChildView_ViewBinding implements Unbinder {
    private BottomChildView target;

    @UiThread
    public BottomChildView_ViewBinding(BottomChildView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws, with the
        // quoted field name in the message.
        target.mTvReplyBtn = Utils.findRequiredViewAsType(source, R.id.replyBtn, "field 'mTvReplyBtn'", TextView.class);
        target.mVgReplyCountBtn = Utils.findRequiredViewAsType(source, R.id.replyCountBtn, "field 'mVgReplyCountBtn'", ViewGroup.class);
        target.mTvBottomReplyCount = Utils.findRequiredViewAsType(source, R.id.bottomReplyCount, "field 'mTvBottomReplyCount'", TextView.class);
        target.mVgLikeBtn = Utils.findRequiredViewAsType(source, R.id.bottomLikeBtn, "field 'mVgLikeBtn'", ViewGroup.class);
        target.mIvBottomLikeIcon = Utils.findRequiredViewAsType(source, R.id.bottomLikeIcon, "field 'mIvBottomLikeIcon'", ImageView.class);
        target.mTvBottomLikeCount = Utils.findRequiredViewAsType(source, R.id.bottomLikeCount, "field 'mTvBottomLikeCount'", TextView.class);
        target.mVgShareBtn = Utils.findRequiredViewAsType(source, R.id.shareCountBtn, "field 'mVgShareBtn'", ViewGroup.class);
        target.mIvBottomShareIcon = Utils.findRequiredViewAsType(source, R.id.shareIcon, "field 'mIvBottomShareIcon'", ImageView.class);
        target.mTvBottomShareCount = Utils.findRequiredViewAsType(source, R.id.bottomShareCount, "field 'mTvBottomShareCount'", TextView.class);
        target.mVgCollect = Utils.findRequiredViewAsType(source, R.id.vgCollect, "field 'mVgCollect'", ViewGroup.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'mIvCollect'", ImageView.class);
        // The divider is looked up without a type check because its field is a plain View.
        target.mActionsDivider = Utils.findRequiredView(source, R.id.actionsDivider, "field 'mActionsDivider'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BottomChildView target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops this object's references to the widgets while the
        // BottomChildView itself stays alive.
        target.mTvReplyBtn = null;
        target.mVgReplyCountBtn = null;
        target.mTvBottomReplyCount = null;
        target.mVgLikeBtn = null;
        target.mIvBottomLikeIcon = null;
        target.mTvBottomLikeCount = null;
        target.mVgShareBtn = null;
        target.mIvBottomShareIcon = null;
        target.mTvBottomShareCount = null;
        target.mVgCollect = null;
        target.mIvCollect = null;
        target.mActionsDivider = null;
    }
}
