/*
 * Line indicator that shifts each tab's indicator sideways by a per-tab offset in dp before
 * handing the positions to the base indicator. Offsets are scaled by screen density, and tabs
 * beyond the end of the offset list are not moved.
 */
package com.u17173.challenge.widget.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 指示线：每个 Tab 的指示线按给定的偏移量（dp）向右移动
 */
public class LinePagerIndicatorHelper extends LinePagerIndicator {

    private final List<Integer> xOffsets;

    public LinePagerIndicatorHelper(Context context, List<Integer> xOffsets) {
        super(context);
        this.xOffsets = xOffsets;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        float density = getContext().getResources().getDisplayMetrics().density;
        List<PositionData> shifted = new ArrayList<>(dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            PositionData p = dataList.get(i);
            // For example, a 3 dp offset at density 2.75 gives (int) 8.25 = 8 px; fractions are
            // truncated.
            int offset = i < xOffsets.size() ? (int) (xOffsets.get(i) * density) : 0;
            // Fresh PositionData objects leave the caller's entries unchanged. Only the horizontal
            // edges are shifted; tops and bottoms are copied as they are.
            PositionData q = new PositionData();
            q.mLeft = p.mLeft + offset;
            q.mTop = p.mTop;
            q.mRight = p.mRight + offset;
            q.mBottom = p.mBottom;
            q.mContentLeft = p.mContentLeft + offset;
            q.mContentTop = p.mContentTop;
            q.mContentRight = p.mContentRight + offset;
            q.mContentBottom = p.mContentBottom;
            shifted.add(q);
        }
        super.onPositionDataProvide(shifted);
    }
}
