// Stand-in for the unserved MagicIndicator library: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

import java.util.List;

/** Where one title view and its content lie inside the navigator. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }

    /** The entry at index, or the nearest one when index runs past either end (null for an empty list). */
    public static PositionData at(List<PositionData> list, int index) {
        if (list == null || list.isEmpty()) return null;
        // Past either end MagicIndicator extrapolates; this clamps.
        return list.get(Math.max(0, Math.min(index, list.size() - 1)));
    }
}
