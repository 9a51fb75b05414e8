// Stand-in for the unserved CookieBar2 library: only the members this app calls.
package org.aviran.cookiebar2;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/** A bar with a custom layout shown over the top or bottom of the activity, dismissed by time, swipe or call. */
public class CookieBar {
    private static final String TAG = "org.aviran.cookiebar2.CookieBar";

    public static Builder build(Activity activity) {
        return new Builder(activity);
    }

    /** Removes the bar shown in this activity, if any. */
    public static void dismiss(Activity activity) {
        if (activity == null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View bar = decor.findViewWithTag(TAG);
        if (bar != null) decor.removeView(bar);
    }

    public interface CustomViewInitializer {
        void initView(View view);
    }

    public static class Builder {
        private final Activity mActivity;
        private int mBackgroundColor;
        private int mCustomViewResource;
        private int mAnimationInTop, mAnimationInBottom, mAnimationOutTop, mAnimationOutBottom;
        private CustomViewInitializer mInitializer;
        /**
         * Auto-dismiss and swipe-to-dismiss both start off here, so a bar that never sets them
         * stays until dismissed and ignores swipes; in CookieBar2 both are on by default.
         */
        private boolean mEnableAutoDismiss;
        private boolean mSwipeToDismiss;
        private int mCookiePosition = Gravity.TOP;
        private long mDuration = 2000;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setBackgroundColor(int colorRes) {
            mBackgroundColor = colorRes;
            return this;
        }

        public Builder setCustomView(int layoutRes) {
            mCustomViewResource = layoutRes;
            return this;
        }

        public Builder setAnimationIn(int topAnimation, int bottomAnimation) {
            mAnimationInTop = topAnimation;
            mAnimationInBottom = bottomAnimation;
            return this;
        }

        public Builder setAnimationOut(int topAnimation, int bottomAnimation) {
            mAnimationOutTop = topAnimation;
            mAnimationOutBottom = bottomAnimation;
            return this;
        }

        public Builder setCustomViewInitializer(CustomViewInitializer initializer) {
            mInitializer = initializer;
            return this;
        }

        public Builder setEnableAutoDismiss(boolean enable) {
            mEnableAutoDismiss = enable;
            return this;
        }

        public Builder setSwipeToDismiss(boolean enable) {
            mSwipeToDismiss = enable;
            return this;
        }

        public Builder setCookiePosition(int position) {
            mCookiePosition = position;
            return this;
        }

        public Builder setDuration(long duration) {
            mDuration = duration;
            return this;
        }

        public CookieBar show() {
            dismiss(mActivity);
            final ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
            final View bar = LayoutInflater.from(mActivity).inflate(mCustomViewResource, decor, false);
            bar.setTag(TAG);
            if (mBackgroundColor != 0) bar.setBackgroundColor(mActivity.getResources().getColor(mBackgroundColor));
            if (mInitializer != null) mInitializer.initView(bar);
            boolean top = mCookiePosition == Gravity.TOP;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, top ? Gravity.TOP : Gravity.BOTTOM);
            decor.addView(bar, lp);
            int in = top ? mAnimationInTop : mAnimationInBottom;
            if (in != 0) bar.startAnimation(AnimationUtils.loadAnimation(mActivity, in));
            final int out = top ? mAnimationOutTop : mAnimationOutBottom;
            final Runnable remove = () -> {
                if (bar.getParent() == null) return;
                if (out == 0) {
                    decor.removeView(bar);
                    return;
                }
                Animation animation = AnimationUtils.loadAnimation(mActivity, out);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation a) {
                    }

                    @Override
                    public void onAnimationEnd(Animation a) {
                        decor.post(() -> decor.removeView(bar));
                    }

                    @Override
                    public void onAnimationRepeat(Animation a) {
                    }
                });
                bar.startAnimation(animation);
            };
            if (mEnableAutoDismiss) bar.postDelayed(remove, mDuration);
            if (mSwipeToDismiss) {
                bar.setOnTouchListener(new View.OnTouchListener() {
                    float downX;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getRawX();
                        if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getRawX() - downX) > v.getWidth() / 3f) {
                            remove.run();
                        }
                        return true;
                    }
                });
            }
            return new CookieBar();
        }
    }
}
