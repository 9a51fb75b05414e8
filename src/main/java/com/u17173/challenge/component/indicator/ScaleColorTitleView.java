/*
 * Pager tab title that scales itself uniformly between mMinScale and full size as its page is
 * entered or left, on top of the base color transition.
 */
package com.u17173.challenge.component.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab 标题：颜色随翻页过渡，离开时缩小到 minScale，进入时放大到原大小
 */
public class ScaleColorTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleColorTitleView(Context context) {
        super(context);
    }

    /**
     * Only stores the value; the current scale changes at the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale rises linearly from mMinScale at 0 to 1 at 1. With 0.75 and enterPercent 0.5
        // the scale is 0.75 + 0.25 × 0.5 = 0.875.
        setScale(mMinScale + (1f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter, falling from 1 down to mMinScale; leavePercent 0.5 with 0.75 also
        // gives 0.875.
        setScale(1f + (mMinScale - 1f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
