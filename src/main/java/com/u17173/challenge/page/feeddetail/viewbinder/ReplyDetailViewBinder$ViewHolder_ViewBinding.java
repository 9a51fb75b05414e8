/*
 * Connects a ReplyDetailViewBinder.ViewHolder to its three views, each looked up by id and type in
 * the row: the content text, the nine-grid images and the label that leads to the replied-to
 * object. unbind sets all three fields and the stored holder to null, and refuses a second call
 * with IllegalStateException.
 */
package com.u17173.challenge.page.feeddetail.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnolin.android.component.ninegridimageview.NineGridImageView;
import com.u17173.challenge.R;
import com.u17173.challenge.component.textview.PositionTextView;

public class ReplyDetailViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ReplyDetailViewBinder.ViewHolder target;

  @UiThread
  public ReplyDetailViewBinder$ViewHolder_ViewBinding(ReplyDetailViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'mTvContent'", PositionTextView.class);
    target.mNineGridImageView = Utils.findRequiredViewAsType(source, R.id.nineGridImageView, "field 'mNineGridImageView'", NineGridImageView.class);
    // Every lookup is required, so the row layout must contain each id with a view of the matching
    // type.
    target.mTvShowRepliedObjPage = Utils.findRequiredViewAsType(source, R.id.tvShowRepliedObjPage, "field 'mTvShowRepliedObjPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDetailViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mNineGridImageView = null;
    target.mTvShowRepliedObjPage = null;
  }
}
