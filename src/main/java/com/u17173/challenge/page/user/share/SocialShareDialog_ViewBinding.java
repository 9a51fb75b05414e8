/*
 * Finds the share grid and the cancel button inside a given root view and assigns them to
 * SocialShareDialog, then clears both fields again on unbind.
 */
package com.u17173.challenge.page.user.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;

public class SocialShareDialog_ViewBinding implements Unbinder {
    private SocialShareDialog target;

    @UiThread
    public SocialShareDialog_ViewBinding(SocialShareDialog target, View source) {
        this.target = target;

        target.mRvSocialShare = Utils.findRequiredViewAsType(source, R.id.rv_social_share, "field 'mRvSocialShare'", RecyclerView.class);
        target.mBtnCancelShare = Utils.findRequiredViewAsType(source, R.id.btn_cancel_share, "field 'mBtnCancelShare'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialShareDialog target = this.target;
        // Once unbind has run, target is null and any further call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvSocialShare = null;
        target.mBtnCancelShare = null;
    }
}
