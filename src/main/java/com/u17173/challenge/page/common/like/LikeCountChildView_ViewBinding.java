/*
 * Butter Knife binding for LikeCountChildView. The constructor assigns the like container, as a
 * ViewGroup, and the count TextView from the source view, and fails if either is missing or has
 * another type. unbind clears both fields and throws if called twice.
 */
package com.u17173.challenge.page.common.like;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;

public class LikeCountChildView_ViewBinding implements Unbinder {
  private LikeCountChildView target;

  @UiThread
  public LikeCountChildView_ViewBinding(LikeCountChildView target, View source) {
    this.target = target;

    target.mVgLikeContainer = Utils.findRequiredViewAsType(source, R.id.likeContainer, "field 'mVgLikeContainer'", ViewGroup.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'mTvLikeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeCountChildView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVgLikeContainer = null;
    target.mTvLikeCount = null;
  }
}
