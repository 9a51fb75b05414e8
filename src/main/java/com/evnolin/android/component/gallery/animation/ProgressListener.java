/*
 * Receives animated progress values from TransitionAnimator, rising from 0 to 1 while closing and
 * falling back toward 0 when reversed.
 */
package com.evnolin.android.component.gallery.animation;

public interface ProgressListener {
    void onProgress(float progress);
}
