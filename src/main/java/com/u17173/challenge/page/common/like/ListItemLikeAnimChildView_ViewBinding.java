/*
 * Butter Knife binding for ListItemLikeAnimChildView. The constructor fills the icon and Lottie
 * animation fields from the source view and requires both ids with matching types. unbind sets
 * them back to null.
 */
package com.u17173.challenge.page.common.like;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.u17173.challenge.R;

public class ListItemLikeAnimChildView_ViewBinding implements Unbinder {
  private ListItemLikeAnimChildView target;

  @UiThread
  public ListItemLikeAnimChildView_ViewBinding(ListItemLikeAnimChildView target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.likeIcon, "field 'mIvIcon'", ImageView.class);
    target.mAnimLike = Utils.findRequiredViewAsType(source, R.id.likeAnim, "field 'mAnimLike'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListItemLikeAnimChildView target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mAnimLike = null;
  }
}
