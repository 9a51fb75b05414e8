/*
 * Fades the detail toolbar's header in as the list scrolls. While the first item is on screen, the
 * alpha depends on how far its top has moved up, using the activity's avatar dimensions. Once the
 * first item has scrolled away, the header is fully opaque.
 */
package com.u17173.challenge.page.feeddetail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class FeedDetailScrollListener extends RecyclerView.OnScrollListener {

  final FeedDetailActivity activity;

  FeedDetailScrollListener(FeedDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    LinearLayoutManager layoutManager =
        (LinearLayoutManager) recyclerView.getLayoutManager();
    if (layoutManager == null) {
      return;
    }

    if (layoutManager.findFirstVisibleItemPosition() == 0) {
      View firstView = layoutManager.findViewByPosition(0);
      if (firstView != null) {
        // Example: with avatarPaddingTop 20 and avatarContainerSize 40, an offset of 10 gives 0,
        // and an offset of 40 gives (40 - 20) / 40 = 0.5.
        int offset = Math.abs(firstView.getTop());

        float alpha = 0;
        if (offset < activity.avatarPaddingTop) {
          alpha = 0;
        } else {
          alpha = (float) (1.0 * (offset - activity.avatarPaddingTop) / activity.avatarContainerSize);
        }
        activity.toolbarView.updateHeaderAlpha(alpha);
      }
    } else {
      // Once the first item is no longer the first visible one, the header is shown at full alpha.
      activity.toolbarView.updateHeaderAlpha(1f);
    }
  }
}
