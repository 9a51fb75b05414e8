package com.evnolin.android.component.gallery.animation;

public interface ProgressListener2 {
    void onProgress(float progress);
}
