/*
 * Connects ToolbarChildView's annotated view fields to the views of a layout and releases them
 * again. The constructor looks each view up by id under source and writes it straight into the
 * target's fields; unbind nulls them all and may be called only once.
 */
package com.u17173.challenge.page.feeddetail.childview.toolbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;
import com.u17173.challenge.component.textview.DoubleCheckTextView;

/**
 * 详情页Toolbar
 */
public class ToolbarChildView_ViewBinding implements Unbinder {
    private ToolbarChildView target;

    @UiThread
    public ToolbarChildView_ViewBinding(ToolbarChildView target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.toolbarLeftIcon, "field 'mToolbarLeftIcon'", ImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mToolbarTitle'", DoubleCheckTextView.class);
        target.mToolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbarMore, "field 'mToolbarMore'", ImageView.class);
        target.mVgToolbarAuthor = Utils.findRequiredViewAsType(source, R.id.llToolbarAuthor, "field 'mVgToolbarAuthor'", ViewGroup.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickname'", TextView.class);
        target.mTvBlank = Utils.findRequiredViewAsType(source, R.id.tvBlank, "field 'mTvBlank'", DoubleCheckTextView.class);
        // The divider field is a plain View, so this lookup needs no type check.
        target.mToolbarBottomDivider = Utils.findRequiredView(source, R.id.toolbarBottomDivider, "field 'mToolbarBottomDivider'");
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", ImageView.class);
        target.mIvAuthFlag = Utils.findRequiredViewAsType(source, R.id.ivAuthFlag, "field 'mIvAuthFlag'", ImageView.class);
        target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'mBtnFollow'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ToolbarChildView target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the target's references to the views once unbinding is done.
        target.mToolbar = null;
        target.mToolbarLeftIcon = null;
        target.mToolbarTitle = null;
        target.mToolbarMore = null;
        target.mVgToolbarAuthor = null;
        target.mTvNickname = null;
        target.mTvBlank = null;
        target.mToolbarBottomDivider = null;
        target.mIvAvatar = null;
        target.mIvAuthFlag = null;
        target.mBtnFollow = null;
    }
}
