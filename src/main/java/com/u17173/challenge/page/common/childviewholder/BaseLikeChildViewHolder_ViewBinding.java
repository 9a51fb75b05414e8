/*
 * Butter Knife binding for BaseLikeChildViewHolder. The constructor looks up the like container,
 * the count text and the icon in the source view and assigns them to the holder's fields. It fails
 * if an id is missing or has the wrong type. unbind clears those fields and may be called only
 * once.
 */
package com.u17173.challenge.page.common.childviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;

public class BaseLikeChildViewHolder_ViewBinding implements Unbinder {
  private BaseLikeChildViewHolder target;

  @UiThread
  public BaseLikeChildViewHolder_ViewBinding(BaseLikeChildViewHolder target, View source) {
    this.target = target;

    target.mVgLikeContainer = Utils.findRequiredView(source, R.id.likeContainer, "field 'mVgLikeContainer'");
    // The quoted field name appears in the failure message when the view is absent or is not a
    // TextView.
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'mTvLikeCount'", TextView.class);
    target.mIvLikeIcon = Utils.findRequiredViewAsType(source, R.id.ivLikeIcon, "field 'mIvLikeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLikeChildViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVgLikeContainer = null;
    target.mTvLikeCount = null;
    target.mIvLikeIcon = null;
  }
}
