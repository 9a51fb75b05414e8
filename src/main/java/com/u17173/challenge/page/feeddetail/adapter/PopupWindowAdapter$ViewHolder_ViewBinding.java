/*
 * Attaches the popup menu row's TextView to PopupWindowAdapter.ViewHolder and detaches it again.
 * The constructor finds the required view with id item inside the row and stores it in mTvItem,
 * and unbind clears both the holder reference and that field.
 */
package com.u17173.challenge.page.feeddetail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u17173.challenge.R;

public class PopupWindowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopupWindowAdapter.ViewHolder target;

  @UiThread
  public PopupWindowAdapter$ViewHolder_ViewBinding(PopupWindowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item, "field 'mTvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
  }
}
