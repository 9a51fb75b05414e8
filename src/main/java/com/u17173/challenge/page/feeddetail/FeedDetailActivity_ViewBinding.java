/*
 * Binds FeedDetailActivity's three view fields by resource id and clears them on unbind; the
 * one-argument constructor searches under the window's decor view.
 */
package com.u17173.challenge.page.feeddetail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.pageindicatorview.R;

public class FeedDetailActivity_ViewBinding implements Unbinder {

  private FeedDetailActivity target;

  @UiThread
  public FeedDetailActivity_ViewBinding(FeedDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public FeedDetailActivity_ViewBinding(FeedDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing, so a layout lacking any of these views fails
    // at bind time rather than later.
    target.mActivityRootView = Utils.findRequiredViewAsType(source, R.id.container, "field 'mActivityRootView'", ViewGroup.class);
    target.mActionsLayout = Utils.findRequiredView(source, com.u17173.challenge.R.id.actionsLayout, "field 'mActionsLayout'");
    target.mDetailBottom = Utils.findRequiredView(source, com.u17173.challenge.R.id.detailBottom, "field 'mDetailBottom'");
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedDetailActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references after unbinding.
    target.mActivityRootView = null;
    target.mActionsLayout = null;
    target.mDetailBottom = null;
  }
}
