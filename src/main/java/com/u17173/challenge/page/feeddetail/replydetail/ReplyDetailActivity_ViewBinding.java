/*
 * Looks up the activity's three view fields by id from a root view and assigns them, then clears
 * them again on unbind, following ButterKnife's binder pattern.
 */
package com.u17173.challenge.page.feeddetail.replydetail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.pageindicatorview.R;

public class ReplyDetailActivity_ViewBinding implements Unbinder {
    private ReplyDetailActivity target;

    @UiThread
    public ReplyDetailActivity_ViewBinding(ReplyDetailActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReplyDetailActivity_ViewBinding(ReplyDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is missing from the
        // layout.
        target.mActivityRootView = Utils.findRequiredViewAsType(source, R.id.container, "field 'mActivityRootView'", ViewGroup.class);
        target.mActionsLayout = Utils.findRequiredView(source, com.u17173.challenge.R.id.actionsLayout, "field 'mActionsLayout'");
        target.mDetailBottom = Utils.findRequiredView(source, com.u17173.challenge.R.id.detailBottom, "field 'mDetailBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyDetailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityRootView = null;
        target.mActionsLayout = null;
        target.mDetailBottom = null;
    }
}
