/*
 * Connects a ReplyTitleViewBinder.ViewHolder to its title text view and its reply count text view,
 * both found by id and type in the row. unbind nulls both fields and the holder reference, and a
 * second unbind throws IllegalStateException.
 */
package com.u17173.challenge.page.feeddetail.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;

public class ReplyTitleViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ReplyTitleViewBinder.ViewHolder target;

  @UiThread
  public ReplyTitleViewBinder$ViewHolder_ViewBinding(ReplyTitleViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong view type stops binding here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleDesc, "field 'mTvTitle'", TextView.class);
    target.mTvReplyCount = Utils.findRequiredViewAsType(source, R.id.tvReplyTitleCount, "field 'mTvReplyCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyTitleViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvReplyCount = null;
  }
}
