/*
 * Adds a bottom gap under every RecyclerView row except rows whose layout positions were
 * registered to have none. The gap comes from a dimension resource or from a pixel height the
 * caller passes in. Callers register positions with addNoDividerPosition and reset them with
 * clearNoDividerPositions. The set is read on each offset pass, so a change takes effect at the
 * next layout.
 */
package com.u17173.challenge.page.circle.home.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.u17173.challenge.R;

import java.util.HashSet;
import java.util.Set;

public class CircleDynamicsItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Bottom offset in pixels, given to each row whose position is not in noDividerPositions.
     */
    private int dividerHeight;
    private Set<Integer> noDividerPositions;

    public CircleDynamicsItemDecoration(Context context) {
        this(context, (int) context.getResources().getDimension(R.dimen.common_divider_height));
    }

    public CircleDynamicsItemDecoration(Context context, int height) {
        dividerHeight = height;
        noDividerPositions = new HashSet<>();
    }

    public void addNoDividerPosition(int position) {
        noDividerPositions.add(position);
    }

    public void clearNoDividerPositions() {
        noDividerPositions.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The registered set is matched against the layout position, not the adapter position.
        int position = parent.getChildViewHolder(view).getLayoutPosition();

        if (noDividerPositions != null && !noDividerPositions.isEmpty()) {
            // The loop stops at the first match and sets zero. For example, with the set {0, 3},
            // position 3 gets 0 and position 2 gets dividerHeight.
            for (Integer integer : noDividerPositions) {
                if (position != integer) {
                    outRect.bottom = dividerHeight;
                } else {
                    outRect.bottom = 0;
                    break;
                }
            }

        } else {
            outRect.bottom = dividerHeight;
        }
    }
}
