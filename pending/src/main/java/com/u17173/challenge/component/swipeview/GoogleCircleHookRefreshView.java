/*
 * Drives a circular progress view from the pull-to-refresh lifecycle callbacks. The constructor
 * reads two pixel sizes from resources, and onProgress divides the pull height by them to get
 * alpha and rotation. progressView is looked up in onFinishInflate, so every callback needs the
 * inflated layout to contain a child with id loading. onRefresh starts the spin. onComplete fades
 * and shrinks the view. onCancel and onPrepare put the scale back to full size.
 */
package com.u17173.challenge.component.swipeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evnolin.android.component.swipe.view.listener.OnRefreshCallback;
import com.evnolin.android.component.swipe.view.listener.SwipeStateListener;
import com.swipe.view.style.google.GoogleCircleProgressView;
import com.u17173.challenge.R;

public class GoogleCircleHookRefreshView extends FrameLayout implements SwipeStateListener, OnRefreshCallback {
    
    private GoogleCircleProgressView progressView;
    
    /**
     * Pull height at which onProgress reaches full alpha.
     */
    private int headerHeight;
    /**
     * Divisor that turns pull height into rotation in onProgress.
     */
    private int finalOffset;
    
    public GoogleCircleHookRefreshView(Context context) {
        this(context, null);
    }
    
    public GoogleCircleHookRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public GoogleCircleHookRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.esv_refresh_header_height_google);
        finalOffset = context.getResources().getDimensionPixelOffset(R.dimen.esv_refresh_final_offset_google);
    }
    
    @Override
    public void onCancel() {
        // Restores the full alpha and scale that the onComplete animation may have reduced.
        progressView.stop();
        progressView.setAlpha(1);
        progressView.setScaleX(1);
        progressView.setScaleY(1);
    }
    
    @Override
    public void onComplete() {
        // Animates alpha and scale to 0 over 300 ms. onPrepare or onCancel must reset the scale
        // before the view shows again.
        progressView.animate().alpha(0).scaleX(0).scaleY(0).setDuration(300);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressView = findViewById(R.id.loading);
        // onPrepare sets this same arc range again before each pull.
        progressView.setArcRange(0, 0.75f);
    }
    
    @Override
    public void onPrepare() {
        progressView.setArcRange(0, 0.75f);
    
        // 取消可能存在的scaleAnimation
        progressView.clearAnimation();
        progressView.setScaleX(1);
        progressView.setScaleY(1);
    }
    
    @Override
    public void onProgress(int height, boolean reachRefreshDistance, boolean refreshFlag) {
        // Alpha grows linearly with the pull. With headerHeight 100 px, a 50 px pull gives 0.5.
        float percent = (float) height / headerHeight;
        progressView.setAlpha(percent);
    
        // 跟随滑动转动
        if (!reachRefreshDistance) {
            // For example, a 60 px pull with finalOffset 120 px gives rotation 0.5. Once the
            // refresh distance is reached, the rotation stays at its last value.
            progressView.setProgressRotation((float) height / finalOffset);
        }
    }
    
    @Override
    public void onRefresh() {
        progressView.start();
    }
    
    @Override
    public void onStart() {
    
    }
}
