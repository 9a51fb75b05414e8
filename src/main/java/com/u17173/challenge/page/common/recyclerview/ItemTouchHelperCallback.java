/*
 * Adds drag-to-reorder and swipe-to-remove to a RecyclerView backed by a shared list. The list and
 * the adapter are changed together so that the data and the view stay in step. Grid layouts get
 * four-direction drag and no swipe; other layouts get vertical drag plus horizontal swipe.
 */
package com.u17173.challenge.page.common.recyclerview;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 拖动排序帮助类
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
  private RecyclerView recyclerView;
  private List<Object> items;
  private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
  private Activity activity;

  /**
   * The adapter is read once here, so it must already be attached to the RecyclerView before this
   * callback is built.
   */
  public ItemTouchHelperCallback(Activity activity, List<Object> items, RecyclerView recyclerView) {
    this.activity = activity;
    this.items = items;
    this.recyclerView = recyclerView;
    adapter = this.recyclerView.getAdapter();
  }

  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    // Resource 0 clears the item background once the drag or swipe is over.
    viewHolder.itemView.setBackgroundResource(0);
  }

  @Override
  public boolean isLongPressDragEnabled() {
    // 是否允许长按拖拽item
    return true;
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    // 查到已经拖动到的目标Item的adapter position
    int fromPosition = viewHolder.getAdapterPosition();
    int toPosition = target.getAdapterPosition();
    // Moves one element rather than swapping two; for [A,B,C] moving 0 to 2, removing A gives
    // [B,C] and inserting at 2 gives [B,C,A].
    items.add(toPosition, items.remove(fromPosition));
    adapter.notifyItemMoved(fromPosition, toPosition);
    return false;
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    int dragFlags;
    int swipeFlags;
    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
      // 设置拖拽方向为上下左右四个方向
      dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
      // 不需要侧滑删除
      swipeFlags = 0;
    } else {
      // 设置拖拽方向为上下
      dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
      // 设置侧滑方向为左右两边
      swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
    }
    return makeMovementFlags(dragFlags, swipeFlags);
  }

  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    Vibrator vibrator = ((Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE));
    // Runs on every selection change, so the device vibrates for 70 ms both when an item is picked
    // up and when it is released.
    vibrator.vibrate(70);
    super.onSelectedChanged(viewHolder, actionState);
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    // 侧滑后移除该item
    int adapterPosition = viewHolder.getAdapterPosition();
    // The list and the adapter are both updated at the same adapter position, so the swiped item
    // leaves both.
    adapter.notifyItemRemoved(adapterPosition);
    items.remove(adapterPosition);
  }
}
