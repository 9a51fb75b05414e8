/*
 * Starts a file-selection flow and reads its results back. from() wraps an Activity, and each
 * select method hands a FileSelectionBuilder this selector plus a mode number; images and videos
 * share the same number and differ only in the boolean flag. The static getters take the Intent
 * returned to the caller and pull parcelable lists out of it under fixed extra keys, so the key
 * strings must match the ones the selection screen writes.
 */
package com.vincent.fileselector;

import android.app.Activity;
import android.content.Intent;

import com.vincent.fileselector.config.FileSelectionBuilder;
import com.vincent.fileselector.loader.entity.ImageFile;
import com.vincent.fileselector.loader.entity.SelectedFile;
import com.vincent.fileselector.loader.entity.VideoFile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FileSelector {
    /**
     * Held weakly so the selector does not keep the Activity alive; getActivity() may return null
     * once it has been collected.
     */
    private final WeakReference<Activity> activityRef;

    private FileSelector(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public static FileSelector from(Activity activity) {
        return new FileSelector(activity);
    }

    public FileSelectionBuilder selectImages() {
        return new FileSelectionBuilder(this, 3, false);
    }

    public FileSelectionBuilder selectVideos() {
        return new FileSelectionBuilder(this, 3, true);
    }

    public FileSelectionBuilder selectMedia() {
        return new FileSelectionBuilder(this, 3);
    }

    public FileSelectionBuilder selectFiles() {
        return new FileSelectionBuilder(this, 0);
    }

    public FileSelectionBuilder selectFolders() {
        return new FileSelectionBuilder(this, 1);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Never returns null: a null Intent or a missing extra both give an empty list. The image and
     * video getters below follow the same rule.
     */
    public static ArrayList<SelectedFile> getSelectedFiles(Intent intent) {
        ArrayList<SelectedFile> files = new ArrayList<>();
        if (intent != null) {
            files = intent.getParcelableArrayListExtra("FileSelectParamsSelectedFiles");
            if (null == files) files = new ArrayList<>();
        }
        return files;
    }

    public static ArrayList<ImageFile> getSelectedImages(Intent intent) {
        ArrayList<ImageFile> files = new ArrayList<>();
        if (intent != null) {
            files = intent.getParcelableArrayListExtra("FileSelectParamsSelectedImages");
            if (null == files) files = new ArrayList<>();
        }
        return files;
    }

    public static ArrayList<VideoFile> getSelectedVideos(Intent intent) {
        ArrayList<VideoFile> files = new ArrayList<>();
        if (intent != null) {
            files = intent.getParcelableArrayListExtra("FileSelectParamsSelectedVideos");
            if (null == files) files = new ArrayList<>();
        }
        return files;
    }
}
