/*
 * Binds the thumbnail holder's image and remove-button fields to views in its item layout, and
 * clears both on unbind; a missing view fails at construction.
 */
package com.u17173.challenge.page.feeddetail.components.replydialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;

public class ReplyInputImageViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private ReplyInputImageViewBinder.ViewHolder target;

    @UiThread
    public ReplyInputImageViewBinder$ViewHolder_ViewBinding(ReplyInputImageViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mIvImage'", ImageView.class);
        // Both ids must exist in the reply_input_image layout.
        target.mIvRemoveImage = Utils.findRequiredViewAsType(source, R.id.removeImage, "field 'mIvRemoveImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyInputImageViewBinder.ViewHolder target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mIvRemoveImage = null;
    }
}
