/*
 * Wraps a pager title view so a tab can carry a small badge image. The wrapped view fills the
 * frame, and the badge sits above it at the top-right corner with 10dp margins. Every selection
 * and scroll callback is passed on to the wrapped view. The badge starts hidden; showBadge
 * displays it, and hideBadge or selecting the tab hides it again.
 */
package com.u17173.challenge.page.main.home;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.ResourceHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgeTabView extends FrameLayout implements IMeasurablePagerTitleView {

    private IPagerTitleView indicator;
    private View badgeView;
    private boolean badgeShown = false;

    public BadgeTabView(@NonNull Context context, IPagerTitleView indicator) {
        super(context);

        this.indicator = indicator;
        // The wrapped title must also implement IMeasurablePagerTitleView, because the content
        // getters below cast it and would throw otherwise.
        addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        badgeView = getBadgeView();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        params.topMargin = ResourceHelper.dpToPx(10);
        params.rightMargin = ResourceHelper.dpToPx(10);
        addView(badgeView, params);

        hideBadge();
    }

    private View getBadgeView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.main_home_follow_tab_badge);
        return imageView;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        indicator.onDeselected(index, totalCount);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        indicator.onSelected(index, totalCount);
        // Selecting the tab clears the badge; deselecting does not bring it back, only showBadge
        // does.
        hideBadge();
    }

    @Override
    public int getContentBottom() {
        // The wrapped view sits at this frame's origin, so adding this view's top or left moves
        // its content bounds into the tab strip's coordinates; a left of 200 plus a content left
        // of 16 gives 216.
        return getTop() + ((IMeasurablePagerTitleView) indicator).getContentBottom();
    }

    @Override
    public int getContentLeft() {
        return getLeft() + ((IMeasurablePagerTitleView) indicator).getContentLeft();
    }

    @Override
    public int getContentRight() {
        return getLeft() + ((IMeasurablePagerTitleView) indicator).getContentRight();
    }

    @Override
    public int getContentTop() {
        return getTop() + ((IMeasurablePagerTitleView) indicator).getContentTop();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        indicator.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    public void hideBadge() {
        badgeView.setVisibility(View.GONE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        indicator.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    public void showBadge() {
        badgeView.setVisibility(View.VISIBLE);
    }

}
