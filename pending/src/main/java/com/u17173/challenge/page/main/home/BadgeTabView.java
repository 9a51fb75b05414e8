package com.u17173.challenge.page.main.home;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.ResourceHelper;

public class BadgeTabView extends FrameLayout implements net.lucode.hackware.magicindicator.b.b.a.b_2 {

    private net.lucode.hackware.magicindicator.b.b.a.d_2 indicator;
    private View badgeView;
    private boolean badgeShown = false;

    public BadgeTabView(@NonNull Context context, net.lucode.hackware.magicindicator.b.b.a.d_2 indicator) {
        super(context);

        this.indicator = indicator;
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
    public void a(int index, int totalCount) {
        indicator.a(index, totalCount);
    }

    @Override
    public void b(int index, int totalCount) {
        indicator.b(index, totalCount);
        hideBadge();
    }

    @Override
    public int getContentBottom() {
        return getTop() + ((net.lucode.hackware.magicindicator.b.b.a.b_2) indicator).getContentBottom();
    }

    @Override
    public int getContentLeft() {
        return getLeft() + ((net.lucode.hackware.magicindicator.b.b.a.b_2) indicator).getContentLeft();
    }

    @Override
    public int getContentRight() {
        return getLeft() + ((net.lucode.hackware.magicindicator.b.b.a.b_2) indicator).getContentRight();
    }

    @Override
    public int getContentTop() {
        return getTop() + ((net.lucode.hackware.magicindicator.b.b.a.b_2) indicator).getContentTop();
    }

    @Override
    public void a(int index, int totalCount, float leavePercent, boolean leftToRight) {
        indicator.a(index, totalCount, leavePercent, leftToRight);
    }

    public void hideBadge() {
        badgeView.setVisibility(View.GONE);
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        indicator.b(index, totalCount, enterPercent, leftToRight);
    }

    public void showBadge() {
        badgeView.setVisibility(View.VISIBLE);
    }

}
