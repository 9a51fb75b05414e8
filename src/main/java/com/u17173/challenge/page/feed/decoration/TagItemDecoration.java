/*
 * Puts a fixed gap to the right of every tag item, 6dp by default or a pixel value given to the
 * second constructor.
 */
package com.u17173.challenge.page.feed.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.u17173.challenge.base.ui.ResourceHelper;

public class TagItemDecoration extends RecyclerView.ItemDecoration {

  private int tagSpacing;

  public TagItemDecoration() {
    this(ResourceHelper.dpToPx(6));
  }

  public TagItemDecoration(int tagSpacing) {
    this.tagSpacing = tagSpacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // No position check is made, so the last tag gets the gap as well.
    outRect.right = tagSpacing;
  }
}
