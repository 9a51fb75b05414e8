/*
 * Spaces a horizontal list of recommended topics: the first item gets a 15dp leading edge, later
 * items a 5dp gap before them, and the last item a 15dp trailing edge.
 */
package com.u17173.challenge.page.feed.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.u17173.challenge.base.ui.ResourceHelper;

/**
 * Feed 页的「推荐话题」列表间距 decoration
 */
public class FeedTopicRecommendDecoration extends RecyclerView.ItemDecoration {

  /** 边间距 */
  private int edgeSpacing = ResourceHelper.dpToPx(15);
  /** item 间间距 */
  private int itemSpacing = ResourceHelper.dpToPx(5);

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Layout position is compared with the state's item count, so with a single item both 15dp
    // edges apply to it.
    int position = parent.getChildViewHolder(view).getLayoutPosition();

    if (position == 0) {
      outRect.left = edgeSpacing;
    } else {
      outRect.left = itemSpacing;
    }

    if (position == state.getItemCount() - 1) {
      outRect.right = edgeSpacing;
    }
  }
}
