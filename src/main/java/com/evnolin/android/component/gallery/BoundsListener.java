/*
 * Callback contract for a changed rectangle given by its four edges, and for resetting it.
 */
package com.evnolin.android.component.gallery;

/**
 * 边界监听
 */
public interface BoundsListener {

    void onBoundsChange(int left, int top, int right, int bottom);

    void onBoundsReset();
}
