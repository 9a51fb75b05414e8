/*
 * Fluent builder that fills one FileSelectionConfig and launches FileSelectActivity for a result.
 * Each setter writes straight into that single config object and returns the builder, so calls can
 * be chained in any order before start. start puts the config into the Intent under CONFIG_EXTRA
 * and launches the activity from the host's Activity. Several setters are aliases that write the
 * same field as another setter.
 */
package com.vincent.fileselector.config;

import android.app.Activity;
import android.content.Intent;

import com.vincent.fileselector.FileSelector;
import com.vincent.fileselector.loader.entity.ImageFile;
import com.vincent.fileselector.module.activity.FileSelectActivity;

import java.util.List;

import time.util.ClickThrottle;

/**
 * 文件选择参数构建类
 */
public class FileSelectionBuilder {


    private FileSelectionConfig config;

    private FileSelector host;

    public FileSelectionBuilder(FileSelector host, int selectMode) {
        this.host = host;
        config = new FileSelectionConfig();
        config.setSelectMode(selectMode);
        // Preview stays off unless the three-argument constructor is used.
        config.setPreviewEnabled(false);
    }

    public FileSelectionBuilder(FileSelector host, int selectMode, boolean previewEnabled) {
        this.host = host;
        config = new FileSelectionConfig();
        config.setSelectMode(selectMode);
        config.setPreviewEnabled(previewEnabled);
    }

    public FileSelectionBuilder setShowCamera(boolean showCamera) {
        this.config.setShowCamera(showCamera);
        return this;
    }

    public FileSelectionBuilder setHideImageCheckBox(boolean hideImageCheckBox) {
        this.config.setHideImageCheckBox(hideImageCheckBox);
        return this;
    }

    public FileSelectionBuilder setHideVideoCheckBox(boolean hideVideoCheckBox) {
        this.config.setHideVideoCheckBox(hideVideoCheckBox);
        return this;
    }

    public void start(int requestCode) {
        // Throttled like the camera item, so a quick double tap launches the screen once.
        if (!ClickThrottle.isFastClick()) {
            Activity activity = host.getActivity();
            // With no Activity the call returns silently and nothing is launched.
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, FileSelectActivity.class);
            //参数
            intent.putExtra(ConfigKeys.FileSelectKeys.CONFIG_EXTRA, config);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public FileSelectionBuilder setMaxVideoNum(int maxVideoNum) {
        this.config.setMaxVideoNum(maxVideoNum);
        return this;
    }

    public FileSelectionBuilder setMaxImageNum(int maxImageNum) {
        this.config.setMaxImageNum(maxImageNum);
        return this;
    }

    public FileSelectionBuilder setSelectedImages(List<ImageFile> selectedImages) {
        this.config.setSelectedImages(selectedImages);
        return this;
    }

    public FileSelectionBuilder setMaxFileSize(long maxFileSize) {
        this.config.setMaxFileSize(maxFileSize);
        return this;
    }

    public FileSelectionBuilder setMaxVideoDuration(long maxVideoDuration) {
        this.config.setMaxVideoDuration(maxVideoDuration);
        return this;
    }

    /**
     * Alias of setMaxImageNum: the count caps images only.
     */
    public FileSelectionBuilder setMaxCount(int maxCount) {
        this.config.setMaxImageNum(maxCount);
        return this;
    }

    public FileSelectionBuilder setSingle(boolean single) {
        // True caps videos at 1; false leaves maxVideoNum as it was, so it cannot undo an earlier
        // true.
        if (single) this.config.setMaxVideoNum(1);
        return this;
    }

    public FileSelectionBuilder setSorted(boolean sorted) {
        return this;
    }

    public FileSelectionBuilder setSelected(List<ImageFile> selected) {
        // Alias of setSelectedImages, so a null list becomes an empty one in the config.
        this.config.setSelectedImages(selected);
        return this;
    }

    public FileSelectionBuilder setMaxTotalSize(long maxTotalSize) {
        // Alias of setMaxFileSize.
        this.config.setMaxFileSize(maxTotalSize);
        return this;
    }

    public void requestCode(int requestCode) {
        // Terminal call that behaves exactly like start.
        start(requestCode);
    }
}
