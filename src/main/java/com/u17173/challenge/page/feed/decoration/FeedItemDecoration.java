/*
 * Gives every RecyclerView item a bottom gap of one divider height, read from a dimension resource
 * or passed in pixels.
 */
package com.u17173.challenge.page.feed.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.u17173.challenge.R;

public class FeedItemDecoration extends RecyclerView.ItemDecoration {

  private int dividerHeight;

  public FeedItemDecoration(Context context) {
    this(context, (int) context.getResources().getDimension(R.dimen.common_divider_height));
  }

  public FeedItemDecoration(Context context, int dividerHeight) {
    this.dividerHeight = dividerHeight;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Only the bottom edge is set; the super call leaves the other edges at zero, so the last item
    // also gets the gap.
    outRect.bottom = dividerHeight;
  }
}
