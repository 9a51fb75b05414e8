/*
 * Shows a thumbnail file as the video cover and starts the enter transition from the thumbnail's
 * on-screen rectangle.
 */
package com.evnolin.android.component.gallery;

import android.graphics.BitmapFactory;

import com.evnolin.android.component.gallery.load.FileLoadCallback;

import java.io.File;

class VideoThumbCallback extends FileLoadCallback {

    final VideoFragment fragment;

    VideoThumbCallback(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileReady(File file) {
        // If the full cover is already loaded, a late thumbnail is dropped, so it neither replaces
        // the cover nor restarts the transition.
        if (fragment.isLoaded()) {
            return;
        }

        fragment.coverView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        fragment.getOverlayHelper().enterFromThumb(fragment.coverView, fragment.getResourceVm());
    }

}
