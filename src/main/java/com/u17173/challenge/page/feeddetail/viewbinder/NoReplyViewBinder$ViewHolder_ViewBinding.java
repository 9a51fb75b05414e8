/*
 * Finds the no-reply text view in a NoReplyViewBinder row by id and type and stores it in the
 * holder. unbind nulls that field and the holder reference, and throws IllegalStateException if it
 * is called again.
 */
package com.u17173.challenge.page.feeddetail.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;

public class NoReplyViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private NoReplyViewBinder.ViewHolder target;

  @UiThread
  public NoReplyViewBinder$ViewHolder_ViewBinding(NoReplyViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so it fails rather than returning null when the layout lacks a
    // matching TextView.
    target.mTvNoReply = Utils.findRequiredViewAsType(source, R.id.noReply, "field 'mTvNoReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoReplyViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoReply = null;
  }
}
