/*
 * Plays a Lottie animation while the list is pulled or refreshing, and cancels it on completion or
 * cancel. The file is loaded once, on the first onPrepare, from the fixed animPath; no setter is
 * provided. The animation view is found in onFinishInflate, which every callback relies on. The
 * isAnimating checks keep repeated onProgress calls from restarting playback.
 */
package com.u17173.challenge.component.swipeview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.evnolin.android.component.swipe.view.listener.OnRefreshCallback;
import com.evnolin.android.component.swipe.view.listener.SwipeStateListener;
import com.u17173.challenge.R;

public class DetailRefreshHeader extends FrameLayout implements SwipeStateListener, OnRefreshCallback {
    /**
     * Asset name passed to LottieAnimationView.setAnimation.
     */
    private String animPath = "common_refresh_anim.json";
    /**
     * Keeps the file from loading more than once.
     */
    private boolean animationLoaded;
    private LottieAnimationView animationView;
    
    public DetailRefreshHeader(@NonNull Context context) {
        super(context);
    }
    
    public DetailRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public DetailRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DetailRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    public void onCancel() {
        stopAnimation();
    }
    
    @Override
    public void onComplete() {
        stopAnimation();
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        animationView = findViewById(R.id.animation);
    }
    
    @Override
    public void onPrepare() {
        if (!animationLoaded) {
            animationLoaded = true;
            // The file is loaded only here, on the first prepare.
            animationView.setAnimation(animPath);
        }
        // Rewinds to the start on every pull.
        animationView.setProgress(0);
        startAnimation();
    }
    
    @Override
    public void onProgress(int height, boolean reachRefreshDistance, boolean refreshFlag) {
        // Invoked repeatedly as the height changes, so startAnimation only plays when the
        // animation is stopped.
        startAnimation();
    }
    
    @Override
    public void onRefresh() {
        startAnimation();
    }
    
    @Override
    public void onStart() {
    
    }
    
    public void stopAnimation() {
        // Cancels only when playing, so onCancel and onComplete may both arrive safely.
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
    }
    
    public void startAnimation() {
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }
}
