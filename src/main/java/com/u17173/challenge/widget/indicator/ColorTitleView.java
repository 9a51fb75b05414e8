/*
 * Tab title whose text colour moves between the normal and selected colours as the pager scrolls;
 * it adds only a context constructor.
 */
package com.u17173.challenge.widget.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab 标题：颜色随翻页在普通色与选中色之间过渡
 */
public class ColorTitleView extends ColorTransitionPagerTitleView {

    public ColorTitleView(Context context) {
        super(context);
    }
}
