/*
 * Callback contract that receives a new integer position when it changes.
 */
package com.evnolin.android.component.gallery;

public interface PositionListener {

    void onPositionChange(int position);
}
