/*
 * Fills the three toolbar view fields of ToolbarChildView from a given root view and clears them
 * again on unbind. The constructor assigns each field through Utils.b, passing the view id and a
 * description of the field. unbind nulls the fields and drops the target.
 */
package com.u17173.challenge.page.feeddetail.childview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;
import com.u17173.challenge.component.textview.DoubleCheckTextView;

public class ToolbarChildView_ViewBinding implements Unbinder {
    private ToolbarChildView target;

    @UiThread
    public ToolbarChildView_ViewBinding(ToolbarChildView target, View source) {
        this.target = target;

        target.mToolbarLeftIcon = Utils.b(source, R.id.iv_toolbar_left_icon, "field 'mToolbarLeftIcon'", ImageView.class);
        target.mToolbarTitle = Utils.b(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", DoubleCheckTextView.class);
        target.mToolbarMore = Utils.b(source, R.id.toolbarMore, "field 'mToolbarMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolbarChildView target = this.target;
        // A second unbind call throws, because the first call already cleared the target
        // reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbarLeftIcon = null;
        target.mToolbarTitle = null;
        target.mToolbarMore = null;
    }
}
