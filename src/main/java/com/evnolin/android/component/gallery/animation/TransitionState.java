/*
 * Holds one end of a view transition as plain values: translation, size, scale and alpha. from
 * copies all of them from a view. create does the same, but for the END side it resets scale and
 * alpha to 1, so the animation lands on an unscaled, opaque view. The setters return this, so a
 * captured state can be adjusted in a chain such as from(view).x(0).alpha(0f). AnimatorHolder
 * keeps a reference to one ValueAnimator.
 */
package com.evnolin.android.component.gallery.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 过渡动画某一端的视图状态：位移、宽高、缩放和透明度
 */
public class TransitionState {
    /**
     * Values for create's type argument; any value other than END behaves like START.
     */
    public static final int START = 0;
    public static final int END = 1;

    public float x;
    public float y;
    public int width;
    public int height;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float alpha = 1f;

    /**
     * 以视图当前状态作为起点或终点
     */
    public static TransitionState create(View view, int type) {
        TransitionState state = from(view);
        if (type == END) {
            state.scaleX = 1f;
            state.scaleY = 1f;
            state.alpha = 1f;
        }
        return state;
    }

    public static TransitionState from(View view) {
        TransitionState state = new TransitionState();
        state.x = view.getTranslationX();
        state.y = view.getTranslationY();
        // These are the laid-out sizes, so both are 0 before the view's first layout.
        state.width = view.getWidth();
        state.height = view.getHeight();
        state.scaleX = view.getScaleX();
        state.scaleY = view.getScaleY();
        state.alpha = view.getAlpha();
        return state;
    }

    public TransitionState x(float x) {
        this.x = x;
        return this;
    }

    public TransitionState y(float y) {
        this.y = y;
        return this;
    }

    public TransitionState width(int width) {
        this.width = width;
        return this;
    }

    public TransitionState height(int height) {
        this.height = height;
        return this;
    }

    public TransitionState alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public static class AnimatorHolder {
        private final ValueAnimator animator;

        public AnimatorHolder(ValueAnimator animator) {
            this.animator = animator;
        }

        public ValueAnimator getAnimator() {
            return animator;
        }
    }
}
