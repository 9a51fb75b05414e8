/*
 * Shared thresholds for the long-image ratio and the download-speed limits used when picking a
 * thumbnail scale.
 */
package com.evnolin.android.component.ninegridimageview.b;

public interface Constants {
    double LONG_IMAGE_RATIO = 3.0;
    float SMALL_SIZE_LIMIT = 10;
    float LARGE_SIZE_LIMIT = 100;
}
