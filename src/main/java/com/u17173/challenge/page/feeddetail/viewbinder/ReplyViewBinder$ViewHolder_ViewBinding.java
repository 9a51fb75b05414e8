/*
 * Connects a ReplyViewBinder.ViewHolder to its inflated layout. The constructor looks up six views
 * in the source view by id and assigns them to the holder's fields. unbind clears those same
 * fields and drops the holder reference. A binding can be unbound only once.
 */
package com.u17173.challenge.page.feeddetail.viewbinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnolin.android.component.ninegridimageview.NineGridImageView;
import com.u17173.challenge.R;
import com.u17173.challenge.component.textview.PositionTextView;

public class ReplyViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ReplyViewBinder.ViewHolder target;

  @UiThread
  public ReplyViewBinder$ViewHolder_ViewBinding(ReplyViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent, and the typed lookups also fail
    // when the view is not of the expected class, so a layout mismatch shows up as soon as the
    // holder is created.
    target.mReplyContainer = Utils.findRequiredView(source, R.id.replyContainer, "field 'mReplyContainer'");
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'mTvContent'", PositionTextView.class);
    target.mNineGridImageView = Utils.findRequiredViewAsType(source, R.id.nineGridImageView, "field 'mNineGridImageView'", NineGridImageView.class);
    target.mVgComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mVgComments'", ViewGroup.class);
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentsRecyclerView, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.mOtherCommentsBtn = Utils.findRequiredViewAsType(source, R.id.otherCommentsBtn, "field 'mOtherCommentsBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyViewBinder.ViewHolder target = this.target;
    // A second unbind call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReplyContainer = null;
    target.mTvContent = null;
    target.mNineGridImageView = null;
    target.mVgComments = null;
    target.mCommentRecyclerView = null;
    target.mOtherCommentsBtn = null;
  }
}
