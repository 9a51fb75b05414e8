/*
 * Shows a video item's cover image once its file arrives, marks the fragment loaded and then
 * starts preparing playback.
 */
package com.evnolin.android.component.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnolin.android.component.gallery.image.ImageSizes;
import com.evnolin.android.component.gallery.load.FileLoadCallback;

import java.io.File;

/**
 * 视频初始化回调
 */
class VideoImageCallback extends FileLoadCallback {
    final VideoFragment fragment;

    VideoImageCallback(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileReady(File file) {
        fragment.setLoaded(true);
        // Decodes the whole file for display. The pixel size is read separately, and only when it
        // is needed for the transition.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        fragment.coverView.setImageBitmap(bitmap);

        // For the first-opened item, the cover animates to the screen-width fit and the video is
        // prepared only when that animation ends. Other items are prepared at once only if they
        // are the current page, and otherwise are not prepared here.
        if (fragment.shouldLoadFirst()) {
            // 获取图片文件的尺寸
            int[] size = ImageSizes.decodeSize(file);
            fragment.getOverlayHelper().exitToFit(fragment.coverView, size[0], size[1], new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    fragment.prepareVideo();
                }
            });
        } else if (fragment.isCurrent()) {
            fragment.prepareVideo();
        }
    }
}
