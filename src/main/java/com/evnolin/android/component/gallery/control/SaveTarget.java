/*
 * Glide target for downloadOnly requests. Once the remote image is in a local file, it hands that
 * file and the precomputed name to the panel's saveImage, so downloads and local files share the
 * same copy path.
 */
package com.evnolin.android.component.gallery.control;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class SaveTarget extends SimpleTarget<File> {
    final DefaultControlPanel panel;
    final String fileName;

    SaveTarget(DefaultControlPanel panel, String fileName) {
        this.panel = panel;
        this.fileName = fileName;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        this.panel.saveImage(resource, this.fileName);
    }
}
