/*
 * Wires the fragment's annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type,
 * failing when the view is absent or of another type. unbind nulls every field so the fragment
 * stops holding those views.
 */
package com.u17173.challenge.page.feeddetail.components.replydialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;

public class ReplyInputDialogFragment_ViewBinding implements Unbinder {
    private ReplyInputDialogFragment target;

    @UiThread
    public ReplyInputDialogFragment_ViewBinding(ReplyInputDialogFragment target, View source) {
        this.target = target;

        // The quoted field name only appears in the error message when a lookup fails.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.replyEditText, "field 'mEditText'", EditText.class);
        target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'mRvImages'", RecyclerView.class);
        target.mIvSelectImage = Utils.findRequiredViewAsType(source, R.id.selectImageBtn, "field 'mIvSelectImage'", ImageView.class);
        target.mTvCountContainer = Utils.findRequiredViewAsType(source, R.id.countContainer, "field 'mTvCountContainer'", TextView.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.send, "field 'mTvSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyInputDialogFragment target = this.target;
        // target doubles as the bound flag: it is dropped on the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mRvImages = null;
        target.mIvSelectImage = null;
        target.mTvCountContainer = null;
        target.mTvSend = null;
    }
}
