/*
 * Callback contract for when a transform starts and for each step's scale, offset and progress.
 */
package com.evnolin.android.component.gallery;

public interface TransformListener {

    void onTransformStart();

    void onTransform(float scale, float x, float y, float progress);
}
